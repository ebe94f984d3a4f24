/*
 * Robolectric tests for the refer-code screen, the referrals list and the help questions, checked
 * against Backend.store. Invitations go through invite, which types a phone on the refer-code
 * screen and waits for the SMS request to clear the field. Sign-ups with a code go through
 * signInWithCode on InviteActivity. Global.passengerMobile decides whose data the screens show, so
 * tests set it again before opening each screen. Results are checked on screen and in the stored
 * passenger and referral records.
 */
package ca.drasavik.admin.kuaicheuser;

import static ca.drasavik.admin.kuaicheuser.Screens.click;
import static ca.drasavik.admin.kuaicheuser.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Refer code and sharing, referrals and the FAQ. */
@RunWith(AppTestRunner.class)
public class ReferralTest {

    /**
     * Shows the stored code and a QR image, toggles between the code and QR views, and sends an
     * SMS invitation that adds a pending referral record.
     */
    @Test
    public void referCodeShowsTheCodeTogglesItsViewsAndSharesOrTextsAnInvitation() {
        Global.passengerMobile = "6045551001";
        ReferCodeActivity refer = Robolectric.buildActivity(ReferCodeActivity.class).setup().get();
        TextView code = refer.findViewById(R.id.referCode);
        ImageView qr = refer.findViewById(R.id.referQR);
        Screens.waitFor(() -> code.length() > 0);
        Screens.waitFor(() -> { // Picasso hands the loaded QR image over after a delay on the app's clock
            Screens.advance(200);
            return qr.getDrawable() != null;
        });
        assertEquals(Backend.store.passenger("6045551001").str("referCode"), code.getText().toString());
        // The invitation text embeds the code.
        assertTrue(text(refer, R.id.referBody).contains(code.getText()));

        click(refer, R.id.clickQR);
        assertEquals(View.VISIBLE, refer.findViewById(R.id.qrView).getVisibility());
        assertEquals(View.INVISIBLE, refer.findViewById(R.id.referTitle).getVisibility());
        // Both share buttons give the same toast, so toasts are reset between the taps to prove
        // the second tap made its own.
        click(refer, R.id.shareWechat);
        assertEquals("手机没有安装微信", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(refer, R.id.shareTimeline);
        assertEquals("手机没有安装微信", ShadowToast.getTextOfLatestToast());
        click(refer, R.id.closeQR);
        assertEquals(View.INVISIBLE, refer.findViewById(R.id.qrView).getVisibility());
        assertEquals(View.VISIBLE, refer.findViewById(R.id.referTitle).getVisibility());

        invite(refer, "6045551002");
        assertEquals(refer.getString(R.string.sms_sent), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(refer, R.id.friendPhone));
        click(refer, R.id.closeSMS);
        assertEquals(View.INVISIBLE, refer.findViewById(R.id.smsView).getVisibility());
        // The newest referral record is the one this invitation added.
        Record invitation = Backend.store.referrals.get(Backend.store.referrals.size() - 1);
        assertEquals("6045551001 6045551002 pending", invitation.str("referrer") + " " + invitation.str("phone") + " " + invitation.str("status"));
    }

    /**
     * One friend signs up with the code in lower case and one is only invited: two users, one
     * success, and 5.00 credited to the referrer's ride cash.
     */
    @Test
    public void referralsListWhoSignedInWithTheCodeAndWhoWasInvited() {
        String code = Backend.store.passenger("6045552001").str("referCode");
        // Lowercasing checks that the code is taken regardless of case, since this sign-up is
        // later counted a success.
        signInWithCode("6045552002", code.toLowerCase());
        Global.passengerMobile = "6045552001";
        invite(Robolectric.buildActivity(ReferCodeActivity.class).setup().get(), "6045552003");

        ReferralsActivity referrals = Robolectric.buildActivity(ReferralsActivity.class).setup().get();
        ListView list = referrals.findViewById(R.id.referralsList);
        // referTotal reaching 5.00 shows that the list data has arrived.
        Screens.waitFor(() -> list.getAdapter() != null && text(referrals, R.id.referTotal).equals("5.00"));
        assertEquals("2 1", text(referrals, R.id.referUsers) + " " + text(referrals, R.id.successReferrals));
        assertEquals("6045552002 success $5.00", row(list, 0));
        assertEquals("6045552003 pending $0.00", row(list, 1));
        assertEquals("5.00", Backend.store.passenger("6045552001").str("ridecash"));

        // Tapping refer opens the refer-code screen and finishes this one.
        click(referrals, R.id.clickRefer);
        assertEquals(ReferCodeActivity.class.getName(), Screens.nextScreen(referrals).getComponent().getClassName());
        assertTrue(referrals.isFinishing());
    }

    /**
     * An invited phone that then signs up with the code yields a single success row, not a pending
     * row and a success row.
     */
    @Test
    public void anInvitedFriendWhoSignsUpWithTheCodeBecomesOneSuccessfulReferral() {
        Global.passengerMobile = "6045553001";
        invite(Robolectric.buildActivity(ReferCodeActivity.class).setup().get(), "6045553002");
        signInWithCode("6045553002", Backend.store.passenger("6045553001").str("referCode"));

        Global.passengerMobile = "6045553001";
        ReferralsActivity referrals = Robolectric.buildActivity(ReferralsActivity.class).setup().get();
        ListView list = referrals.findViewById(R.id.referralsList);
        Screens.waitFor(() -> list.getAdapter() != null && text(referrals, R.id.referUsers).equals("1"));
        assertEquals(1, list.getCount());
        assertEquals("6045553002 success $5.00", row(list, 0));
        assertEquals("1", text(referrals, R.id.successReferrals));
    }

    /**
     * The fourth menu entry opens five questions; tapping the third sets Global.questionId to "3",
     * and the answer screen shows that question.
     */
    @Test
    public void questionsListOpensTheAnswerOfTheTappedQuestionAndHelp() {
        Global.passengerMobile = "6045554001";
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        click(maps, R.id.viewHistory);
        click(maps, R.id.clickMenu4);
        QuestionsActivity questions = Screens.open(Screens.nextScreen(maps));
        ListView list = questions.findViewById(R.id.questionsList);
        Screens.waitFor(() -> list.getAdapter() != null);
        assertEquals(5, list.getCount());
        String question = (String) list.getItemAtPosition(2);
        // performItemClick with a null view still passes position 2 and id 2 to the listener.
        list.performItemClick(null, 2, 2);

        AnswerActivity answer = Screens.open(Screens.nextScreen(questions));
        assertEquals("3", Global.questionId);
        Screens.waitFor(() -> text(answer, R.id.question).length() > 0);
        assertEquals(question, text(answer, R.id.question));
        assertTrue(text(answer, R.id.answer).contains("PayPal"));

        click(answer, R.id.clickHelp);
        assertEquals(HelpActivity.class.getName(), Screens.nextScreen(answer).getComponent().getClassName());
        // Help is reached from the questions screen too, and its email appears once loaded.
        click(questions, R.id.clickHelp);
        HelpActivity help = Screens.open(Screens.nextScreen(questions));
        Screens.waitFor(() -> text(help, R.id.email).equals("help@rideapp.example"));
    }

    /** Types the friend's phone on the refer-code screen and sends the SMS invitation. */
    private static void invite(ReferCodeActivity refer, String phone) {
        click(refer, R.id.clickSMS);
        assertEquals(View.VISIBLE, refer.findViewById(R.id.smsView).getVisibility());
        ((EditText) refer.findViewById(R.id.friendPhone)).setText(phone);
        // The 1000 ms advance inside whileBackendBusy lets the send request start; the cleared
        // phone field then marks it done.
        Screens.whileBackendBusy(() -> {
            click(refer, R.id.sendSMS);
            Screens.advance(1000);
        });
        Screens.waitFor(() -> text(refer, R.id.friendPhone).isEmpty());
    }

    /** A new passenger signs in and enters an invite code on the invite screen. */
    private static void signInWithCode(String mobile, String code) {
        Global.passengerMobile = mobile;
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.inviteCode)).setText(code);
        click(invite, R.id.submitInvite);
        // The invite screen starts another screen once the code is handled, so this wait covers
        // the request.
        Screens.waitFor(() -> Screens.nextScreen(invite) != null);
    }

    /** The texts of a referral row as the list draws it. */
    private static String row(ListView list, int position) {
        // getView with no convertView inflates a fresh row, giving phone, status and amount as
        // drawn.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.referralPhone)).getText() + " "
                + ((TextView) row.findViewById(R.id.referralStatus)).getText() + " "
                + ((TextView) row.findViewById(R.id.referralAmount)).getText();
    }
}
