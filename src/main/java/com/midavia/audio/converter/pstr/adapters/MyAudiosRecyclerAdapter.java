package com.midavia.audio.converter.pstr.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midavia.audio.converter.pstr.BannerAndFullAD;
import com.midavia.audio.converter.pstr.MidaViaToAudioApp;
import com.midavia.audio.converter.pstr.R;
import com.midavia.audio.converter.pstr.utils.DialogHelper;
import com.midavia.audio.converter.pstr.utils.FileDeleteAsyncTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists converted audio file paths. Each row shows the file name without its extension and has
 * play, delete and share buttons.
 */
public class MyAudiosRecyclerAdapter extends RecyclerView.Adapter<MyAudiosRecyclerAdapter.MyAudiosViewHolder> {

    private ArrayList<String> myAudiosList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference rather than copying it, so removeItem also shrinks the
     * caller's list. The empty list from the field initializer is replaced.
     */
    public MyAudiosRecyclerAdapter(ArrayList<String> myAudiosList) {
        this.myAudiosList = myAudiosList;
    }

    /**
     * notifyDataSetChanged rebinds every visible row after the removal. That refreshes the
     * position captured by each row's click listeners, which notifyItemRemoved alone would leave
     * pointing at old indexes.
     */
    public void removeItem(int position) {
        myAudiosList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public MyAudiosViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.audio_recycler_item, viewGroup, false);
        return new MyAudiosViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyAudiosViewHolder myAudiosViewHolder, final int position) {

        // strip the extension and set name of audio to recycler view item
        String fileName = new File(myAudiosList.get(position)).getName();
        // Cuts at the last dot, so "my.song.aac" is shown as "my.song"; a name without a dot is shown whole.
        int dot = fileName.lastIndexOf(".");
        myAudiosViewHolder.ringtoneName.setText(dot < 0 ? fileName : fileName.substring(0, dot));

        // if user clicks play button, we will play the audio with its default player
        myAudiosViewHolder.icPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setting intent to load default player
                Intent mAudioPlay = new Intent(Intent.ACTION_VIEW);
                // give location of file to be played to intent
                mAudioPlay.setDataAndType(Uri.fromFile(new File(myAudiosList.get(position))), "audio/*");
                // Uses the context taken from the row's view in the holder.
                myAudiosViewHolder.context.startActivity(mAudioPlay);

            }
        });

        // if user want to delete audio, we call FileDeleteAsyncTask and remove item form list view
        myAudiosViewHolder.icDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed right away, without waiting for the background deletion to
                // finish. Its result never changes the list.
                new FileDeleteAsyncTask(myAudiosViewHolder.context).execute(myAudiosList.get(position));
                removeItem(position);
            }
        });

        // if user want to share audio with out side of  application, first checked for network connection
        // if there is mobile/wifi connection share intent starts
        myAudiosViewHolder.icShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a mobile or wifi connection. Without one, only the no-connection
                // dialog is shown and no share intent is sent.
                if (BannerAndFullAD.isNetworkAvailable(MidaViaToAudioApp.getContext())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("audio/*");
                    // The stream is passed as a file URI built from the stored path.
                    intent.putExtra(Intent.EXTRA_STREAM,
                            Uri.fromFile(new File(myAudiosList.get(position))));
                    myAudiosViewHolder.context.startActivity(Intent.createChooser(intent, "Send to"));
                } else {
                    DialogHelper.showNoConnectionDialog(myAudiosViewHolder.context);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty one.
        return myAudiosList == null ? 0 : myAudiosList.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Looks up the row's views and context once per inflated row, so binding does not search for
     * them again.
     */
    public static class MyAudiosViewHolder extends RecyclerView.ViewHolder {
        TextView ringtoneName;
        ImageView icPlay, icDelete, icShare;
        Context context;

        MyAudiosViewHolder(View itemView) {
            super(itemView);
            // audio title - to set as file name
            ringtoneName = itemView.findViewById(R.id.ringtone_name);
            // delete button - to delete selected file
            icDelete = itemView.findViewById(R.id.delete);
            // share button - to share selected file
            icShare = itemView.findViewById(R.id.share);
            // play button - to play selected file
            icPlay = itemView.findViewById(R.id.play);
            // context - to start activities and show dialogs
            context = itemView.getContext();
        }
    }

}
