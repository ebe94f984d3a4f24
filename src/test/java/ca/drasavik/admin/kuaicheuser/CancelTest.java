/*
 * Drives the cancel screen against the in-process backend. Each test stores an order with
 * ChatTest.order, which also makes it the current one, chooses a reason and confirms. It then
 * reads the order's record back to see whether the backend changed it.
 */
package ca.drasavik.admin.kuaicheuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import backend.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CancelTest {

    @Test
    public void aChosenReasonCancelsTheOrderAndTheDialogShowsTheMessage() {
        Record order = ChatTest.order("6045557201", "Accepted");
        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class).setup().get();
        View confirm = cancel.findViewById(R.id.clickCancel);
        // The confirm button stays hidden until a reason has been chosen.
        assertEquals(View.GONE, confirm.getVisibility());

        cancel.findViewById(R.id.clickCancel2).performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        // The status changes on the backend before the result dialog appears, so the test waits
        // for both together.
        Screens.waitFor(() -> order.str("orderStatus").equals("Canceled") && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        // The chosen reason is stored as its text together with its number.
        assertEquals("司机没联系我（超过5分钟）", order.str("cancelReason"));
        assertEquals("12", order.str("reasonNum"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Order canceled", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());

        dialog.findViewById(R.id.btn_pos).performClick();
        // Time is moved on 2000 ms after the dialog's button is tapped, so the screen has closed
        // by the time isFinishing is checked.
        Screens.advance(2000);
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void anOrderAlreadyUnderWayCannotBeCanceled() {
        Record order = ChatTest.order("6045557202", "Picked Up");
        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class).setup().get();

        cancel.findViewById(R.id.clickCancel5).performClick();
        cancel.findViewById(R.id.clickCancel).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(cancel.getString(R.string.cancel_failed), ShadowToast.getTextOfLatestToast());
        // For a "Picked Up" order the backend refuses: the screen shows the failure toast and the
        // stored status stays as it was.
        assertEquals("Picked Up", order.str("orderStatus"));
    }
}
