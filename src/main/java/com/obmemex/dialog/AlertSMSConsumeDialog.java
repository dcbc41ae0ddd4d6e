/*
 * Builds a dialog from an inflated layout holding a message and a checkbox, then wires OK and
 * Close to the listener. setContent must run before the OK callback fires, since that callback
 * reads the binding setContent creates. Only OK looks at the checkbox.
 */
package com.obmemex.dialog;

import com.obmemex.dialog.listener.IKKDialogOnClickListener;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.sip02.databinding.ConsumeSmsWarmingAlertContentBinding;

/**
 * Warning that sending an SMS is charged, with a "do not show again" box. Confirming with the box
 * ticked stores that choice before the listener runs.
 */
public class AlertSMSConsumeDialog extends KKDialog {

    IKKDialogOnClickListener listener;

    /**
     * Set in setContent and read by the OK callback; null until setContent has run.
     */
    private ConsumeSmsWarmingAlertContentBinding content;

    public AlertSMSConsumeDialog() {
        this.dialogType = EnumKKDialogType.AlertSMSConsumeDialog;
    }

    @Override
    void setContent() {
        // Inflated with the activity's inflater and no parent, since the builder attaches the root
        // view itself.
        content = ConsumeSmsWarmingAlertContentBinding.inflate(activity.getLayoutInflater());
        content.alertContent.setText(R.string.consume_sms_warming_alert_message);
        builder.setView(content.getRoot());
    }

    @Override
    void setButton() {
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // Read when OK is tapped, not when the dialog is built, so the box's state at that
            // moment decides; Close never stores it.
            if (content.notShowAgainCheckbox.isChecked()) {
                ClientStateManager.setSMSConsumeWarmingCheckBoxStatus(activity);
            }
            if (listener != null) {
                listener.onClickKKDialogPositiveButton(AlertSMSConsumeDialog.this);
            }
        });
        builder.setNegativeButton(R.string.close, (dialog, which) -> {
            if (listener != null) {
                listener.onClickKKDialogNegativeButton(AlertSMSConsumeDialog.this);
            }
        });
    }

    @Override
    void setListener(IKKDialogOnClickListener listener) {
        this.listener = listener;
    }
}
