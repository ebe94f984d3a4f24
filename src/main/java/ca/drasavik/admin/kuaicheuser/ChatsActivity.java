/*
 * Runs the passenger's chat screen for the current order. Typed text, quick phrases, location and
 * push-to-talk voice messages go to the server, either through the view model or a direct
 * multipart upload. The server's chat list is turned into Chat rows shown by ChatsAdapter.
 * onResume fetches the list and calls refresh(), whose timer calls checkingMessage() every five
 * seconds; a check answered with message "1" triggers getChats(), and every list answer restarts
 * the timer. Recording shares one MediaRecorder and one output file between the touch thread and a
 * background thread, guarded by the activity's monitor.
 */
package ca.drasavik.admin.kuaicheuser;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Adapter.ChatsAdapter;
import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.Bean.Chat;
import ca.drasavik.admin.kuaicheuser.databinding.ListChatsBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatsActivity extends BaseActivity<ListChatsBinding, MainMV>{
    private ImageButton btn_back;
    private Button sendButton;//sends the typed message
    private Button keyboardButton;//when click it will get back to send mode
    private Button voiceButton;//for click to talk

    private Button talkButton;

    private Button clickText1, clickText2, clickText3, clickText4, clickText5, clickText6;//optional solution to some typical problems

    private Button sendLocation;
    /**
     * Position of the last tapped list row, set by the item click listener.
     */
    private int tag;
    private EditText sendMessage;
    /**
     * Sender role put into every text, voice and location request; set to "Passenger" in onCreate.
     */
    private String messageType;
    private ListView listView;
    private ChatsAdapter adapter;
    /**
     * Backing list handed to ChatsAdapter at construction; getChatsResult refills this same list
     * in place rather than replacing it.
     */
    private List<Chat> mChat = new ArrayList<>();
    private Functions functions;

    /**
     * Static, so it outlives this instance; only clearTimer() cancels it, and refresh() always
     * clears before creating a new one.
     */
    private static Timer checktimer;

    /**
     * True from talk-button press until release or cancel; startRecording reads it on a background
     * thread so that a press already ended starts no take.
     */
    private Boolean longPress;

    private String folderPath;//record voices path
    /**
     * The single output file reused for every take: startRecording deletes it before each
     * recording and sendVoice uploads it.
     */
    private String filePath;//record voices path
    private MediaPlayer player;
    private MediaRecorder mMediaRecorder;

    private RelativeLayout recordingView;
    /**
     * Wall-clock milliseconds of the last start and stop; their difference is the length sent with
     * a voice message.
     */
    private long startTime,endTime;

    private float x1 = 0;//for new swipe right
    private float x2 = 0;//for new swipe right
    /**
     * Horizontal travel in pixels that counts as a swipe, e.g. down at x=100 and up at x=450 moves
     * 350, which is more than 300.
     */
    private int min_distance = 300;//for new swipe right
    private boolean swiped=false;//for new swipe right

    private LinearLayout mainView;//for new swipe right

    @Override
    public MainMV getViewModel() {
        // ViewModelProviders returns the same MainMV for this activity on every call, so the
        // observers and request methods below all share one instance.
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        messageType = "Passenger";
        longPress = false;
        // Recordings live in a record folder at the root of external storage; it is created here
        // and again in startRecording if it is missing.
        folderPath = Environment.getExternalStorageDirectory()+"/record/";
        File file = new File(folderPath);
        if(!file.exists()){
            file.mkdirs();
        }
        filePath = folderPath+"myrecording.amr";

        functions = new Functions();
        sendButton = (Button) findViewById(R.id.sendButton);
        sendMessage = (EditText)findViewById(R.id.sendMesssage);//getText in sendChat()
        clickText1 = (Button) findViewById(R.id.clickText1);
        clickText2 = (Button) findViewById(R.id.clickText2);
        clickText3 = (Button) findViewById(R.id.clickText3);
        clickText4 = (Button) findViewById(R.id.clickText4);
        clickText5 = (Button) findViewById(R.id.clickText5);
        clickText6 = (Button) findViewById(R.id.clickText6);

        recordingView = (RelativeLayout) findViewById(R.id.recordingView);

        keyboardButton = (Button) findViewById(R.id.keyboardButton);
        voiceButton = (Button) findViewById(R.id.voiceButton);
        talkButton = (Button) findViewById(R.id.talkButton);

        sendLocation = (Button) findViewById(R.id.sendLocation);

        // The keyboard and voice buttons switch between typing mode (text box and send button) and
        // talk mode (hold-to-talk button); each click shows only the controls of its own mode.
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardButton.setVisibility(View.GONE);
                voiceButton.setVisibility(View.VISIBLE);
                talkButton.setVisibility(View.GONE);
                sendMessage.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.VISIBLE);
            }
        });

        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardButton.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.GONE);
                talkButton.setVisibility(View.VISIBLE);
                sendMessage.setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);
            }
        });

        // Returning true keeps the whole touch sequence on this button, which pressToRecord needs
        // to pair each down with its up or cancel.
        talkButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pressToRecord(event);
                return true;
            }
        });

        sendLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLocation();
            }
        });

        // Each quick-phrase button only copies its label into the text box; the user still sends
        // it with the send button.
        clickText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickText(clickText1.getText().toString());
            }
        });
        clickText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickText(clickText2.getText().toString());
            }
        });
        clickText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickText(clickText3.getText().toString());
            }
        });
        clickText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickText(clickText4.getText().toString());
            }
        });
        clickText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickText(clickText5.getText().toString());
            }
        });
        clickText6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickText(clickText6.getText().toString());
            }
        });

        TextView orderNumber = (TextView) findViewById(R.id.orderNumber);
        orderNumber.setText(getString(R.string.order_number) + Global.orderNumber);

        mainView = findViewById(R.id.mainView);//for new swipe right
        // Touches on the main view are fed to swipeButton, and a swipe longer than min_distance in
        // either direction closes the screen. Returning true for every event keeps the up event
        // coming after the down.
        mainView.setOnTouchListener(new View.OnTouchListener() {//for new swipe right
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean response = swipeButton(event);
                if(response){
                    finish();
                }
                return true;
            }
        });

        listView = (ListView) findViewById(R.id.chatList);
        // The list returns swipeButton's result instead of true, so taps and scrolling still reach
        // the ListView; the listener runs before the list's own handling, so it still sees the up
        // event.
        listView.setOnTouchListener(new View.OnTouchListener() {//for new swipe right
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean response = swipeButton(event);
                if(response){
                    finish();
                }
                return response;
            }
        });
        adapter = new ChatsAdapter(ChatsActivity.this, mChat);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the tapped row and makes its chat id the global current chat.
                tag = position;
                Chat chats = mChat.get(position);
                Global.chatId = chats.getChatId();
                Log.d("clickchatid","clickchatid="+Global.chatId);

                chats.getFileType().equals("Audio");
            }
        });

        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChat();
            }
        });

        // Hides any soft keyboard when the screen opens.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);

        // Poll answers: only a message value of "1" triggers a full reload; any other value leaves
        // the list as it is.
        getViewModel().mgetCheckingChatResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject response) {
                    if (response.get("message").getAsString().equals("1")) {
                        getChats();//for new swipe right
                    }
            }
        });

        // Each full list answer rebuilds the rows and restarts the five-second poll, so polling
        // starts over after every reload.
        getViewModel().mgetChatsResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject response) {
                getChatsResult(response);
                refresh();//for new swipe right
            }
        });

        // Answers to a sent text message arrive here.
        getViewModel().msendChatResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject response) {
                sendChatResult(response);
            }
        });

        // One request at a time: a second one while the first is open would be dropped, so the
        // storage request waits for the answer on recording (onRequestPermissionsResult).
        if (checkRecordPermission()) checkWritePermission();

    }

    /**
     * Returns true only if storage permission is already granted. Otherwise it asks with request
     * code 1, first through an explanation dialog when the system says a rationale should be
     * shown, and returns false without waiting for the answer.
     */
    private boolean checkWritePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d("checkWritePermission", "checkWritePermission: ask for perm");
            //申请WRITE_EXTERNAL_STORAGE权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("APP需要保存录音权限")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(ChatsActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1);
                            }
                        })
                        .create().show();

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
            return false;//没同意/不确定
        } else {
            return true;//有同意
        }
    }

    /**
     * Same pattern for the microphone, with request code 2. onRequestPermissionsResult uses that
     * code to move on to the storage check.
     */
    private boolean checkRecordPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            //没有该权限
            Log.d("checkRecordPermission", "checkRecordPermission: ask for perm");
            //申请RECORD_AUDIO权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("APP需要录音权限")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(ChatsActivity.this,
                                        new String[]{Manifest.permission.RECORD_AUDIO},
                                        2);
                            }
                        })
                        .create().show();

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        2);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares the x positions of the down and up events. swiped is reset on entry, so only an up
     * event can return true. Example: down at x1=500 and up at x2=120 gives detx=-380; |-380| >
     * 300, so it returns true, while a move of 250 returns false. x1 and x2 are zeroed after each
     * up.
     */
    public boolean swipeButton(MotionEvent touchEvent) {//for new swipe right
        swiped = false;
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = touchEvent.getX();
                Log.d("swipeButton", "button down x1="+x1);
                break;
            case MotionEvent.ACTION_UP:
                x2 = touchEvent.getX();
                float detx = x2 - x1;
                if (Math.abs(detx)>min_distance){
                    Log.d("swipeButton", "enough "+detx+", x1="+x1+", x2="+x2);
                    swiped = true;
                }else{
                    Log.d("swipeButton", "not enough "+detx+", x1="+x1+", x2="+x2);
                    swiped = false;
                }
                x1 = 0;
                x2 = 0;
                break;
        }
        return swiped;
    }

    /**
     * On press, a background thread starts the take unless the press has ended by then; on
     * release, the flag is cleared and the take is stopped and sent. A cancelled gesture ends the
     * take without sending it. Other actions change nothing.
     */
    private void pressToRecord(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The flag is set before the thread starts so that startRecording, which returns
                // early when it is false, sees the press.
                longPress = true;
                recordingView.setVisibility(View.VISIBLE);
                // The take starts off the UI thread. startRecording and stopRecording are both
                // synchronized on the activity, so a release waits for a start in progress.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        startRecording();
                    }
                }.start();
                break;
            case MotionEvent.ACTION_UP:
                longPress = false;
                recordingView.setVisibility(View.INVISIBLE);
                // Stopping runs on the UI thread, and it is also the step that sends the take.
                stopRecording();
                break;
            case MotionEvent.ACTION_CANCEL:
                longPress = false;
                recordingView.setVisibility(View.INVISIBLE);
                // Cancel resets without stopping, so nothing is measured or sent; the lock keeps
                // the reset from interleaving with a start on the background thread.
                synchronized (this) {
                    if (mMediaRecorder != null) mMediaRecorder.reset();
                }
                break;
            default:
        }
    }

    /**
     * The recorder object is reused across takes. Its setters are valid only after creation or
     * reset(); in any other state MediaRecorder throws IllegalStateException, which is caught and
     * logged here. Start and stop take turns, and a press that has already ended starts nothing.
     */
    public synchronized void startRecording() {
        if (!longPress) return;
        // Created on the first take and released only in onDestroy.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            Log.d("startRecording", "startRecording: "+filePath);
            File file = new File(filePath);
            file.getParentFile().mkdirs();

            // Any earlier take is deleted so the file holds only this one.
            if(file.exists()){
                file.delete();
            }
            mMediaRecorder.setOutputFile(filePath);
            // Caps a take at 600000 ms, which is ten minutes.
            mMediaRecorder.setMaxDuration(600000);
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            // Set only after start() returns; if an exception skips this line, startTime keeps the
            // previous take's value.
            startTime = System.currentTimeMillis();

        } catch (IllegalStateException e) {
            Log.i("startRecording", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (IOException e) {
            Log.i("startRecording", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        }
    }

    public synchronized void stopRecording() {
        // No recorder means no take was ever begun, so nothing happens. If the recorder exists but
        // this press started nothing, stop() throws IllegalStateException, a RuntimeException, and
        // the catch turns it into a reset with nothing sent.
        if (mMediaRecorder != null) {
            endTime = System.currentTimeMillis();
            try{
                mMediaRecorder.stop();
                mMediaRecorder.reset();

                // Length in milliseconds, e.g. start at 10000 and stop at 13500 gives 3500, which
                // sendVoice sends as 3 seconds.
                long audioLength = endTime - startTime;
                // Reached only when both stop() and reset() succeed.
                sendVoice(filePath,audioLength);

            }catch(RuntimeException stopException){
                mMediaRecorder.reset();
            }
        }
    }

    private void clickText(final String text){//click on one of the six button will display in sendMessage text view
        // Replaces any text already typed in the box.
        sendMessage.setText(text);
    }

    /**
     * Cancels any running poll and starts a new one on a timer thread. A delay of 0 means the
     * first check runs at once, then every 5000 ms.
     */
    private void refresh() {
        clearTimer();// use timer to can load page periodly
            checktimer = new Timer();
            checktimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the UI thread; checkingMessage only
                    // builds a URL and hands it to the view model.
                    checkingMessage();
                }
            }, 0, 5 * 1000);
        }

        private void sendChat() {
        String message = sendMessage.getText().toString();
        // The box is cleared before the request, so the typed text is gone even if sending fails.
        sendMessage.setText("");
        try {
            // Encodes the message as UTF-8 form data so spaces, ampersands and non-ASCII text
            // survive in the query string, e.g. "hi there" becomes "hi+there". If encoding throws,
            // the raw text is used.
            message = URLEncoder.encode(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.d("sendChat", "encoding failed");
        }
        // Only the message is encoded; the role, mobile and order id go into the query string as
        // they are.
        String url = "https://www.app-server.example/app/add-chat.php?messageType=" + messageType + "&passengerMobile=" + Global.passengerMobile + "&orderId=" + Global.orderId + "&message=" + message;
        getViewModel().sendChat(url);
        }

    /**
     * Any non-null answer, whatever its content, reloads the list.
     */
    public void sendChatResult(JsonObject response) {
        if (response != null) {
            getChats();
        } else {
            Log.d("sendChat", "no result");
        }
    }

    /**
     * Shows the loading dialog, then uploads the file as multipart field FILE1 on a background
     * thread. The dialog is hidden whether or not the upload succeeds; a failure is only logged.
     */
    private void sendVoice(final String audioPath,final long audioLength) {
        // The loading dialog is shown on the calling UI thread before the worker thread starts.
        Functions.showLoading(ChatsActivity.this,"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.app-server.example";
                // audioLength is in milliseconds and is sent as whole seconds by integer division,
                // so a 999 ms take is sent as 0.
                String api = "/app/add-voice.php?phoneType=Android&fileType=Audio" + "&audioLength=" + audioLength / 1000 + "&messageType=" + messageType + "&passengerMobile=" + Global.passengerMobile + "&orderId=" + Global.orderId;
                url += api;
                Log.d("sendChat", "sendChat: " + url);
                try {
                    // The response body is not read; reaching the next line without an exception
                    // counts as success.
                    Unirest.post(url)
                            .header("accept", "application/json")
                            .field("FILE1", new File(audioPath))
                            .asJson();
                    // The reload is posted to the UI thread because this code runs on the worker
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getChats();
                        }
                    });
                } catch (UnirestException e) {
                    Log.e("ERROR response", e.getMessage());
                }
                Functions.hideLoading();
            }
        }).start();
    }

    private void sendLocation() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
        // Coordinates are stored in default shared preferences as strings. A missing key falls
        // back to "0", which gives 0.0, while a stored value that is not a number makes
        // parseDouble throw NumberFormatException.
        double latitude = Double.parseDouble(sp.getString("latitude", "0"));
        double longitude = Double.parseDouble(sp.getString("longitude", "0"));
        String url = "https://www.app-server.example/app/add-chat.php?fileType=Location&messageType=" + messageType + "&orderId=" + Global.orderId + "&passengerMobile=" + Global.passengerMobile + "&latitude=" + latitude + "&longitude=" + longitude;
        // The location goes through Functions.send rather than the view model, and getChats is
        // called as soon as that call returns.
        functions.send(this, url, "Quick", false);
        getChats();
    }

    /**
     * Returns the default display's height in pixels as a double.
     */
    public static double screenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Log.d("screenHeight", "screenHeight: "+display.getHeight());
        return (double) display.getHeight();
    }

    /**
     * The answer arrives through mgetCheckingChatResponse, whose observer decides whether to
     * reload.
     */
    private void checkingMessage() {
        String url = "https://www.app-server.example/app/check-chats.php?passengerMobile=" + Global.passengerMobile + "&orderId=" + Global.orderId;
        getViewModel().checkingChat(url);
    }

    /**
     * The answer arrives through mgetChatsResponse, whose observer calls getChatsResult and then
     * refresh.
     */
    private void getChats() {
        String url = "https://www.app-server.example/app/chats.php?passengerMobile=" + Global.passengerMobile + "&orderId=" + Global.orderId;
        getViewModel().getChats(url);
    }

    /**
     * Rebuilds the rows from the answer's message array. Each row reads eight fields with
     * getAsString, so a missing field (NullPointerException) or a JSON null
     * (UnsupportedOperationException) ends the loop. The catch logs it and skips both the redraw
     * and the scroll.
     */
    public void getChatsResult(JsonObject response) {
        if (response != null) {
            try {
                adapter.clear();
                mChat.clear();
                JsonArray jsonArray = response.getAsJsonArray("message");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject jobject = jsonArray.get(i).getAsJsonObject();
                    Chat chat = new Chat();
                    chat.setChatId(jobject.get("chatId").getAsString());
                    chat.setMessage(jobject.get("message").getAsString());
                    chat.setMessageType(jobject.get("messageType").getAsString());
                    chat.setFileType(jobject.get("fileType").getAsString());
                    chat.setAudioPath(jobject.get("audioPath").getAsString());
                    chat.setAudioLength(jobject.get("audioLength").getAsString());
                    chat.setLatitude(jobject.get("latitude").getAsString());
                    chat.setLongitude(jobject.get("longitude").getAsString());
                    mChat.add(chat);
                }
                adapter.notifyDataSetChanged();
                // Jumps to the newest message after each reload.
                scollToBottom();
            } catch (Exception e) {
                Log.d("getChats", "no json");
            }
        } else {
            Log.d("getChats", "no result");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling stops whenever the screen is hidden; onResume starts it again.
        clearTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearTimer();
        // Frees the recorder's native resources once the screen is gone.
        if (mMediaRecorder != null) mMediaRecorder.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the answer to the microphone request (code 2) moves on to the storage check,
        // matching the order used in onCreate; answers to code 1 lead to nothing further.
        if (requestCode == 2) checkWritePermission();
    }

    @Override
    public void onBackPressed() {
        // Stops polling before closing, because the static timer would otherwise keep firing.
        clearTimer();
        ChatsActivity.this.finish();
    }

    /**
     * Does nothing when no timer is running, so repeated calls from onStop, onDestroy and
     * onBackPressed are harmless.
     */
    private void clearTimer() {
        if (checktimer != null) {
            checktimer.cancel();
            checktimer = null;
        }
        Log.d("clearTimer", "clearTimer: ");
    }

    private void scollToBottom() {
        // Posted so the selection runs after the ListView has taken in the new rows; with n rows
        // it selects index n-1, the newest.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(adapter.getCount() - 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the list at once and starts polling; refresh runs again when the list answer comes
        // back.
        getChats();
        refresh();
    }

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        // The layout that ListChatsBinding is generated from.
        return R.layout.list_chats;
    }
}
