/*
 * showDialog builds a SweetAlertDialog whose custom content comes from the audio-video selection
 * layout and looks up its audio, video and confirm buttons. OnClickListener carries whether audio
 * and video were chosen open.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class AudioAndVideoAllowDialog {

    public interface OnClickListener{
        void onClick(boolean audioHasOpen,boolean videoHasOpen);
    }

    public static void showDialog(Context context,OnClickListener onClickListener){
       SweetAlertDialog confirmDailog =  new SweetAlertDialog(context);
       // A null root with attachToRoot false returns the layout's own root view, which becomes the
       // dialog content.
       View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_audio_video_select, null, false);
       confirmDailog.setCustomView(dialogView);
       RoundTextView audioButton = dialogView.findViewById(R.id.audio_open_button);
       RoundTextView videoButton = dialogView.findViewById(R.id.video_open_button);
       RoundTextView okButton = dialogView.findViewById(R.id.confirm_button);

    }
}
