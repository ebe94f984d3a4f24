/*
 * Exercises the chat screen of the current order against the in-process backend. The static helper
 * order puts a ride straight into Backend.store and sets the Global fields that the screens read.
 * driverSays adds the driver's side of the talk. row builds a list row through the screen's own
 * adapter, so each test checks the text a passenger would actually see. The voice tests use the
 * DeviceRecorder shadow and a file written at the recorder's path, then read the stored audio back
 * over its URL.
 */
package ca.drasavik.admin.kuaicheuser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ChatTest {

    @Test
    public void typedTextAndAQuickPhraseGoToTheDriversChat() {
        Record order = order("6045557101", "Accepted");
        driverSays(order, "我到了，在门口");
        ChatsActivity chat = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        ListView list = chat.findViewById(R.id.chatList);
        // The header is built from Global.orderNumber, which order() set.
        assertEquals("Order No. " + order.str("orderNumber"), ((TextView) chat.findViewById(R.id.orderNumber)).getText().toString());
        // The driver's message is already in the store before the screen opens, so the first load
        // lists it.
        Screens.waitFor(() -> list.getCount() == 1);
        assertEquals("我到了，在门口", row(list, 0).getText().toString());

        EditText field = chat.findViewById(R.id.sendMesssage);
        // The quick phrase is put into the field, and the test's own text is added after it. The
        // sent message is the two joined: "Please wait a moment" followed by ", 3号门 & 出口".
        chat.findViewById(R.id.clickText2).performClick();
        field.append(", 3号门 & 出口");
        chat.findViewById(R.id.sendButton).performClick();
        // Sending clears the field at once, before the backend answers.
        assertEquals("", field.getText().toString());
        Screens.waitFor(() -> list.getCount() == 2);
        assertEquals("Please wait a moment, 3号门 & 出口", row(list, 1).getText().toString());
    }

    @Test
    public void aDriversNewMessageIsFlaggedUntilTheChatIsRead() {
        Record order = order("6045557102", "Accepted");
        ChatsActivity chat = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        ListView list = chat.findViewById(R.id.chatList);
        List<String> checks = new ArrayList<>();
        // Every value that the unread check returns is recorded in order. The test can then see
        // "1" appear and later return to "0".
        chat.getViewModel().mgetCheckingChatResponse.observeForever(r -> checks.add(r.get("message").getAsString()));
        // The first check has to report "0", meaning nothing is unread, before the driver writes
        // anything.
        Screens.waitFor(() -> checks.contains("0"));

        driverSays(order, "我在路口等你");
        Screens.waitFor(() -> list.getCount() == 1);
        assertEquals("我在路口等你", row(list, 0).getText().toString());
        // After the new message has been listed, the latest check must be back at "0", and a "1"
        // must have been seen in between.
        Screens.waitFor(() -> checks.get(checks.size() - 1).equals("0"));
        assertTrue(checks.contains("1"));
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void holdingTalkRecordsAndReleasingSendsAVoiceThatPlaysWhenTapped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // takes is static and outlives each test, so it is reset before counting this test's
        // recordings.
        DeviceRecorder.takes = 0;
        order("6045557103", "Accepted");
        ChatsActivity chat = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        ListView list = chat.findViewById(R.id.chatList);
        chat.findViewById(R.id.voiceButton).performClick();
        View talk = chat.findViewById(R.id.talkButton);
        assertEquals(View.VISIBLE, talk.getVisibility());

        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.recordingView).getVisibility());
        // startTime turns nonzero only once the screen has begun recording.
        Screens.waitFor(() -> (long) ReflectionHelpers.getField(chat, "startTime") != 0);
        byte[] voice = "AAC voice of two seconds".getBytes();
        // The test writes known bytes at the file the screen records to. What the backend later
        // serves can then be compared with them.
        Files.write(new File(Environment.getExternalStorageDirectory(), "record/myrecording.amr").toPath(), voice);
        // A real 2.1 s pause makes the take last just over two seconds, so the row reads 2".
        Thread.sleep(2100);
        // Exactly one take means the recorder's audio source was set once, with no second start
        // while recording.
        assertEquals(1, DeviceRecorder.takes);
        Screens.whileBackendBusy(() -> {
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 2100, MotionEvent.ACTION_UP, 20, 20, 0));
            Screens.advance(300);
        });
        Screens.waitFor(() -> list.getCount() == 1);
        assertEquals("Voice 2\" - tap to play", row(list, 0).getText().toString());

        // The voice's URL is taken from the newest chat record in the store.
        String audioPath = Backend.store.chats.get(Backend.store.chats.size() - 1).str("audioPath");
        try (InputStream served = new URL(audioPath).openStream()) {
            assertArrayEquals(voice, served.readAllBytes());
        }
        // The shadow player needs media info for this data source, here 3000 ms long, or it cannot
        // prepare the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioPath), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener records each player the screen creates, so the test can read its source and
        // state after the tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        row(list, 0).performClick();
        Screens.advance(0);
        assertEquals(DataSource.toDataSource(audioPath), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void aCancelledPressEndsTheTakeUnsent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Record order = order("6045557105", "Accepted");
        ChatsActivity chat = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        chat.findViewById(R.id.voiceButton).performClick();
        View talk = chat.findViewById(R.id.talkButton);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        Screens.waitFor(() -> (long) ReflectionHelpers.getField(chat, "startTime") != 0);

        // Cancelling 500 ms into the press hides the recording view and leaves the recorder no
        // longer recording.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_CANCEL, 20, 20, 0));
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.recordingView).getVisibility());
        MediaRecorder recorder = ReflectionHelpers.getField(chat, "mMediaRecorder");
        assertNotEquals(ShadowMediaRecorder.STATE_RECORDING, ((ShadowMediaRecorder) Shadow.extract(recorder)).getState());
        Screens.advance(300);
        // Even after time has moved on 300 ms, the store holds no chat at all for this order.
        assertTrue(Backend.store.chats.stream().noneMatch(message -> message.str("orderId").equals(order.str("orderId"))));
    }

    @Test
    public void aFirstVisitAsksForTheMicrophoneThenForStorage() {
        order("6045557106", "Accepted");
        ChatsActivity chat = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        // No permission is granted in this test, so opening the screen asks for the microphone
        // first.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The result is sent with request code 2, as the screen's own request uses. Only after
        // this does the screen ask for storage.
        chat.onRequestPermissionsResult(2, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void myStoredPositionIsSentAsALocationMessage() {
        order("6045557104", "Accepted");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("latitude", "49.2827").putString("longitude", "-123.1207").commit();
        ChatsActivity chat = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        ListView list = chat.findViewById(R.id.chatList);

        Screens.whileBackendBusy(() -> {
            chat.findViewById(R.id.sendLocation).performClick();
            Screens.advance(100);
        });
        Screens.waitFor(() -> list.getCount() == 1);
        // The stored strings are sent as they are, in latitude, longitude order.
        assertEquals("Location: 49.2827, -123.1207", row(list, 0).getText().toString());
    }

    /**
     * Robolectric's recorder as a device's: configuring it while it records fails. It counts the
     * takes the screen starts.
     */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Counts every call to setAudioSource, including one that then throws.
         */
        static int takes;

        @Implementation
        protected void setAudioSource(int source) {
            takes++;
            // A take started while another is still recording fails here, as it would on a device.
            if (getState() == STATE_RECORDING) throw new IllegalStateException("recording");
            super.setAudioSource(source);
        }
    }

    /** A ride of the test's own passenger in the store, made the current order as the map screen does. */
    static Record order(String mobile, String status) {
        // nextId supplies the order id, which also ends the order number.
        String id = Backend.store.nextId();
        Record order = new Record("orderId", id, "orderNumber", "20260101-" + id, "passengerMobile", mobile,
                "orderType", "0", "orderStatus", status, "driverId", "0", "carId", "0", "pendingCancel", "0");
        // The store is locked while it is written, since the backend also reads and writes it.
        synchronized (Backend.store) {
            Backend.store.orders.put(id, order);
        }
        // The screens find the current order through these three Global fields, so they are set
        // after the record has been stored.
        Global.passengerMobile = mobile;
        Global.orderId = id;
        Global.orderNumber = order.str("orderNumber");
        return order;
    }

    /** What the driver app would store: a text message to the passenger. */
    private static void driverSays(Record order, String text) {
        synchronized (Backend.store) {
            // Each message gets its own id from the store, is tied to the order by orderId and is
            // marked as a driver's text.
            Backend.store.chats.add(new Record("chatId", Backend.store.nextId(), "orderId", order.str("orderId"),
                    "messageType", "Driver", "fileType", "Text", "message", text));
        }
    }

    /** The message bubble of a row, built by the screen's own adapter. */
    private static TextView row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, which is not attached to the
        // list.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.chatMessage);
    }
}
