package ca.drasavik.admin.kuaicheuser.Adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import ca.drasavik.admin.kuaicheuser.Bean.Chat;
import ca.drasavik.admin.kuaicheuser.R;

/**
 * Chat rows. The passenger's own messages (messageType "Passenger") sit on the right, the
 * driver's on the left. fileType "Audio" shows a voice message that plays its audioPath when its
 * bubble is tapped, "Location" shows the shared coordinates, anything else the text. Built on the
 * activity's own list, so clear() empties that list before the activity refills it.
 */
public class ChatsAdapter extends ArrayAdapter<Chat> {
    private MediaPlayer player;

    public ChatsAdapter(Context context, List<Chat> chats) {
        super(context, 0, chats);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_chat, parent, false);
        }
        final Chat chat = getItem(position);
        boolean mine = chat.getMessageType().equals("Passenger");
        ((LinearLayout) view).setGravity(mine ? Gravity.END : Gravity.START);
        ((TextView) view.findViewById(R.id.chatSender)).setText(mine ? "Me" : "Driver");

        TextView message = (TextView) view.findViewById(R.id.chatMessage);
        message.setBackgroundColor(mine ? 0xFFFFE0B2 : 0xFFEEEEEE);
        message.setOnClickListener(null);
        message.setClickable(false);
        if (chat.getFileType().equals("Audio")) {
            message.setText("Voice " + chat.getAudioLength() + "\" - tap to play");
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(chat.getAudioPath());
                }
            });
        } else if (chat.getFileType().equals("Location")) {
            message.setText("Location: " + chat.getLatitude() + ", " + chat.getLongitude());
        } else {
            message.setText(chat.getMessage());
        }
        return view;
    }

    /**
     * Streams a voice message from its URL; tapping another one stops the one playing.
     */
    private void play(String url) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException e) {
            Log.d("playVoice", "cannot play " + url);
        }
    }
}
