package com.obrozo.hafiz.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;

/**
 * several instructions to guide user
 */

public class StudyFrequencyDialog extends Dialog {


    @Bind(R.id.ib_cancel)
    ImageButton ibCancel;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.tv_title3)
    TextView tvTitle3;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;

    private Context context;
    private View dialogView;

    /***
     * Initialize the dialogue
     * @param context context
     */
    public StudyFrequencyDialog(Context context) {
        super(context);
        this.context = context;
        //init the  dialogView
        LayoutInflater inflater = LayoutInflater.from(context);
        dialogView = View.inflate(context, R.layout.dialog_study_frequency, null);
        Window window = getWindow();

        // Must be called before setContentView; unlike the other dialogs here, a failure is not
        // caught and aborts construction.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(dialogView);

        // Besides filling the fields, binding wires ib_cancel to onViewClicked.
        ButterKnife.bind(this, dialogView);


    }

    /***
     * set image for the dialogue
     * @param picId picture resource id
     */
    public void setIvPic(int picId) {
        ivPic.setImageResource(picId);
    }

    /***
     * set title 1 value
     * @param s title value
     */
    public void setTvTitle1(String s) {
        tvTitle1.setText(s);
    }

    /***
     * set title 2 value
     * @param s title value
     */
    public void setTvTitle2(String s) {
        tvTitle2.setText(s);
    }

    /***
     * set title 3 value
     * @param s title value
     */
    public void setTvTitle3(String s) {
        tvTitle3.setText(s);
    }

    /***
     * set the value of the middle of the dialogue
     * @param s instructions and tips
     */
    public void setTvCenter(String s) {

        // s is parsed as HTML, so tags render as formatting and literal '<' or '&' must be
        // escaped.
        tvCenter.setText(Html.fromHtml(s));

    }

    /***
     * set the bottom value
     * @param s bottom displayed value
     */
    public void setTvBottom(String s) {
        tvBottom.setText(s);
    }

    @OnClick(R.id.ib_cancel)
    public void onViewClicked() {
        // The only close action this class wires up.
        dismiss();
    }
}
