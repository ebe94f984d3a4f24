/*
 * Collects UI helpers and two ways of fetching JSON over HTTP. One static MMLoading dialog is
 * shared by every caller: showLoading replaces it and the hide methods dismiss whatever it holds
 * at that moment. send runs a Unirest GET off the main thread, stores the reply in this instance's
 * fields and, back on the caller's thread, may toast the reply's "message" before closing the
 * dialog. asyncTask instead reads the reply with HttpURLConnection and hands the parsed
 * JSONObject, or null, to a listener.
 */
package ca.drasavik.admin.kuaicheuser.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.JsonNode;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;
import com.mumu.loading.MMLoading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class Functions {
    private String message="";
    private String http="";
    private JSONObject result;
    /**
     * Static, so any screen's showLoading or hideLoading acts on the same dialog, and it keeps the
     * context of the latest showLoading caller.
     */
    private static MMLoading mmLoading;

    public static void showLoading(Context context,String title)
    {
        // The first dialog closes on an outside tap; each replacement built in the else branch
        // does not.
        if (mmLoading==null)
        {
            mmLoading = new MMLoading.Builder(context)
                    .setMessage(title)
                    .setCancelable(false)
                    .setCancelOutside(true)
                    .create();

        }
        else
        {
            // The old dialog is dismissed before being replaced, so at most one is on screen.
            mmLoading.dismiss();
            mmLoading = new MMLoading.Builder(context)
                    .setMessage(title)
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
        }
        mmLoading.show();
    }
    public static void hideLoading()
    {
        if (mmLoading!=null&&mmLoading.isShowing()){
            mmLoading.dismiss();
        }
    }
    public static void slowHiding()
    {
        if (mmLoading!=null&&mmLoading.isShowing()){
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the static field when the delay ends, so it dismisses whichever dialog
                    // is current one second later, even one shown after this call.
                    mmLoading.dismiss();
                }
            }, 1000);//milliseconds
        }
    }
    /**
     * Same as slowHiding but with the delay given by the caller.
     */
    public static void hiding(int milliseconds)
    {
        if (mmLoading!=null&&mmLoading.isShowing()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mmLoading.dismiss();
                }
            }, milliseconds);
        }
    }
    public static void toast(Context context,String text)
    {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
    public static void alert(Context context,String message)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(message);
        alert.setTitle("");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alert.show();
    }
    /**
     * Blocks while downloading and decoding, so it cannot run on the main thread; it returns null
     * on IOException, and decodeStream also yields null for data it cannot decode.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {

            java.net.URL url = new java.net.URL(src);

            HttpURLConnection connection = (HttpURLConnection) url

                    .openConnection();

            connection.setDoInput(true);

            connection.connect();

            InputStream input = connection.getInputStream();

            Bitmap myBitmap = BitmapFactory.decodeStream(input);

            input.close();

            connection.disconnect();

            Log.e("Bitmap", "returned");

            return myBitmap;

        } catch (IOException e) {

            e.printStackTrace();

            Log.e("Exception",e.getMessage());

            return null;

        }

    }
    /**
     * sendType "Thread" runs the request in an AsyncTask, and any other value runs it on a new
     * thread and hands the reply to the caller's thread. sendType and showAlert must be non-null,
     * since equals and unboxing would throw.
     */
    public void send(final Context context, final String http, String sendType, final Boolean showAlert)
    {
        if (sendType.equals("Thread"))
        {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    Functions.showLoading(context,"");
                }
                @Override
                protected Void doInBackground(Void... params) {

                    Log.d("functions", "send: "+http);
                    try {
                        // Runs on the AsyncTask worker thread; the reply is kept in the field so
                        // onPostExecute can read it on the main thread.
                        HttpResponse<JsonNode> 	response = Unirest.get(http)
                                .header("accept", "application/json")
                                .asJson();
                        result=response.getBody().getObject();
                    } catch (UnirestException e)
                    {
                        // A failed request leaves result null, which onPostExecute takes as
                        // nothing to show.
                        result=null;
                        Log.e("ERROR response",e.getMessage());
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(Void result)
                {
                    // The parameter named result shadows the field, so the reply must be read
                    // through Functions.this.
                    if (Functions.this.result !=null)
                    {
                        try
                        {
                            // A reply without a "message" key throws JSONException, which is only
                            // logged, leaving message unchanged.
                            message= Functions.this.result.getString("message");
                            Log.d("getResult", message);
                        } catch (JSONException ex)
                        {
                            Log.d("getResult", "no json");
                        }
                        if (showAlert)
                        {
                            // An empty message is never toasted, even when showAlert is true.
                            if (message.length()>0)
                                toast(context,message);
                        }
                    }
                    Functions.hideLoading();
                }
            }.execute();
        }
        else
            {
            Functions.showLoading(context,"");
            // Created on the calling thread, so the reply is handled there; that thread needs a
            // Looper.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.d("functions", "send: "+http);
                    try {
                        HttpResponse<JsonNode> response = Unirest.get(http)
                                .header("accept", "application/json")
                                .asJson();
                        result=response.getBody().getObject();
                        // The JSON is parsed on the worker thread, but the message is read and
                        // toasted on the handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result !=null)
                                {
                                    try
                                    {
                                        message= result.getString("message");
                                        Log.d("getResult", message);
                                    } catch (JSONException ex)
                                    {
                                        Log.d("getResult", "no json");
                                    }
                                    if (showAlert)
                                    {
                                        if (message.length()>0)
                                            toast(context,message);
                                    }
                                }
                                // On success the dialog stays up one more second; the catch below
                                // closes it at once.
                                Functions.slowHiding();
                            }
                        });
                    } catch (UnirestException e) {
                        Functions.hideLoading();
                        Log.e("ERROR response",e.getMessage());
                    }
                }
            }).start();
        }

    }

    /**
     * Fetches strings[0] with HttpURLConnection and parses the whole body as one JSONObject,
     * delivered to the listener on the main thread.
     */
    public static class asyncTask extends AsyncTask<String, Void, JSONObject> {
        private AsyncTaskCompleteListener<JSONObject> listener;
        public asyncTask(AsyncTaskCompleteListener<JSONObject> listener){
            this.listener = listener;
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            String urlString = strings[0];
            JSONObject jsonObject = null;

            try {
                URL url = new URL(urlString);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                String line;
                // readLine drops line breaks, which does not change how the JSON parses.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                in.close();
                urlConnection.disconnect();
                jsonObject = new JSONObject(result.toString());
            } catch (IOException | JSONException e) {
                // An IOException or JSONException leaves jsonObject null, so the listener receives
                // null rather than an error.
                e.printStackTrace();
            }

            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // A null listener is allowed; the result is then dropped.
            if (listener != null) {
                listener.onTaskComplete(result);
            }
        }

        public interface AsyncTaskCompleteListener<T> {
            void onTaskComplete(T result);
        }
    }
}
