/*
 * Dialog for choosing between two options, shown as two radio-style icons, with the choice kept as
 * the string "1" (male row) or "0" (famale row). The constructor stores the starting value.
 * onCreate inflates and binds the layout, sizes the panel from the screen width and paints the
 * icons from that value. Each row tap repaints the icons and updates gender; confirm dismisses the
 * dialog and passes gender to the listener, while cancel only dismisses.
 */
package com.norbeto.tourism.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbeto.tourism.R;
import com.norbeto.tourism.util.CommonUtil;

public class GenderChoiceDialog extends Dialog {

    @Bind(R.id.ll)
    LinearLayout linearLayout;
    @Bind(R.id.male)
    RelativeLayout male;
    @Bind(R.id.famale)
    RelativeLayout famale;
    @Bind(R.id.male_icon)
    ImageView male_icon;
    @Bind(R.id.famale_icon)
    ImageView famale_icon;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.confirm)
    TextView confirm;

    private Context context;
    private onSelectListener listener;
    /**
     * Holds the constructor's value until a row is tapped, then "1" or "0".
     */
    private String gender;

    /**
     * gender is the starting selection. "0" preselects female and any other value preselects
     * male. It must not be null, because onCreate calls equals on it.
     */
    public GenderChoiceDialog(Context context, String gender) {
        super(context, R.style.MMThem_DataSheet);
        this.context = context;
        this.gender = gender;
    }

    /**
     * Callback that receives the chosen gender string when confirm is tapped.
     */
    public interface onSelectListener {
        public void onClick(String gender);
    }

    public void setOnGenderSelectListener(onSelectListener listener){
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gender_choise_dialog);
        ButterKnife.bind(this);

        // The panel is 11/13 of the screen width and 7/11 as tall as it is wide, in integer math:
        // a 1080 px screen gives width 913 and height 581.
        int width = CommonUtil.getScreenSizeWidth(context) * 11 / 13;
        int height = width * 7 / 11;
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = width;
        params.height = height;

        // Only the exact string "0" preselects the famale row; anything else, including an empty
        // string, preselects male.
        if (gender.equals("0")) {
            male_icon.setImageResource(R.drawable.radiobutton_normal_icon);
            famale_icon.setImageResource(R.drawable.radiobutton_selected_icon);
        }else {
            male_icon.setImageResource(R.drawable.radiobutton_selected_icon);
            famale_icon.setImageResource(R.drawable.radiobutton_normal_icon);
        }
    }

    @OnClick({R.id.male, R.id.famale, R.id.cancel, R.id.confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.male:
                male_icon.setImageResource(R.drawable.radiobutton_selected_icon);
                famale_icon.setImageResource(R.drawable.radiobutton_normal_icon);
                gender = "1";
                break;
            case R.id.famale:
                male_icon.setImageResource(R.drawable.radiobutton_normal_icon);
                famale_icon.setImageResource(R.drawable.radiobutton_selected_icon);
                gender = "0";
                break;
            case R.id.cancel:
                dismiss();
                break;
            // If neither row was tapped, the listener gets the constructor's value unchanged. A
            // missing listener means confirm only closes the dialog.
            case R.id.confirm:
                dismiss();
                if (listener !=null){
                    listener.onClick(gender);
                }
                break;
            default:
                break;
        }
    }
}
