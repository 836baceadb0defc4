/*
 * Bottom menu popup with an about image and a cancel button: cancel only closes it, and the about
 * image closes it and opens the version info screen. It also closes on the menu key or on a touch
 * released above the lin_all container, through listeners that hold this popup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.daldevan.anxindainew.R;

public class MainMenuPopup extends PopupWindow {
    /**
     * Package-visible so MainMenuTouchListener can find lin_all inside it.
     */
    View rootView;
    private Button cancelButton;
    private ImageView aboutImage;

    public MainMenuPopup(Activity activity) {
        super(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.alert_main_menu_dialog, null);

        aboutImage = (ImageView) rootView.findViewById(R.id.guanyuwomen);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new MainMenuCancelListener(this));
        aboutImage.setOnClickListener(new VersionInfoClickListener(this, activity));

        this.setContentView(rootView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // A fully transparent background, so only the inflated layout shows around the menu.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);

        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new MainMenuKeyListener(this));
        rootView.setOnTouchListener(new MainMenuTouchListener(this));
    }
}
