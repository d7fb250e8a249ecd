/*
 * Centered confirmation dialog that calls the listener only when the confirm button is pressed;
 * cancel just dismisses it. Back presses and taps outside do not close it, so the two buttons are
 * the only way out.
 */
package app.media;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.clb.picshow.R;

public class ExitDialog extends Dialog {

    public Context context;
    public ExitListener listener;

    public interface ExitListener{
        void onConfirm();
    }

    public ExitDialog(Context context, ExitListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;

        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.pc_layout_exit_dialog, null);
        view.findViewById(R.id.exit_d_cancel).setOnClickListener(v -> dismiss());
        // The listener runs before dismiss, and with a null listener the dialog still dismisses.
        view.findViewById(R.id.exit_d_sure).setOnClickListener(v -> {
            if(listener != null){
                listener.onConfirm();
            }
            dismiss();
        });
        setContentView(view);
        Window window = getWindow();
        // Window attributes are changed after setContentView, once the dialog window has its
        // content.
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind the dialog to 0.8 on the 0 to 1 dim scale.
        params.dimAmount = 0.8F;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
