/*
 * Checks the bank card form and the corporate account form, and how the withdrawal screen takes
 * their results. saveIn plays the system's part: it takes the form request the withdrawal screen
 * queued and starts that form with a parcelled copy of the request intent. It then fills and saves
 * the form, waits for it to finish, and hands back its result code with a parcelled copy of its
 * result intent. The first test adds an account, edits a card and withdraws. The second checks the
 * toast for each empty field on both forms and the card that a new save returns.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmetec.TestSupport;
import com.selmetec.model.bean.BankCard;
import com.selmetec.model.bean.ExtractState;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.agent.AgentExtractActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditBankActivityTest {

    /**
     * Fills name, number and bank in that order; an empty string leaves a field empty.
     */
    private static void fill(Activity a, String name, String number, String bank) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_num)).setText(number);
        ((EditText) a.findViewById(R.id.et_bank)).setText(bank);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the form the withdrawal screen asked for, saves it and hands the result back. */
    private static <T extends Activity> void saveIn(AgentExtractActivity extract, Class<T> form,
                                                   String name, String number, String bank) {
        // Takes the next queued request, so the click just before each call must have started the
        // expected form, or the class check below fails.
        ShadowActivity.IntentForResult request = shadowOf(extract).getNextStartedActivityForResult();
        assertEquals(form.getName(), request.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(form, delivered(request.intent)).setup().get();
        fill(activity, name, number, bank);
        AgentTestSupport.click(activity.findViewById(R.id.bt_confirm));
        // Saving goes through the server, so the form finishes later; reading its result before
        // then would find none.
        TestSupport.await(activity::isFinishing);
        // The result intent is parcelled as well, so the withdrawal screen reads Parcelable extras
        // as fresh copies, as it would on a device.
        shadowOf(extract).receiveResult(request.intent, shadowOf(activity).getResultCode(),
                delivered(shadowOf(activity).getResultIntent()));
    }

    /** An intent as the system hands it over: written to a parcel and read back as a copy. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position must go back to 0 after writing; otherwise createFromParcel would
        // start reading at the end of the data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the test's class loader, the app's Parcelable extras might not be found when the
        // copy's extras are first read.
        copy.setExtrasClassLoader(EditBankActivityTest.class.getClassLoader());
        return copy;
    }

    @Test
    public void addsACorporateAccountAndEditsTheBankCardForTheWithdrawal() {
        AgentTestSupport.login("13800000003");
        AgentTestSupport.route("/agent/to_account", ToAccountActivity.class);
        AgentTestSupport.route("/agent/edit_bank", EditBankActivity.class);
        Bundle bundle = new Bundle();
        // The withdrawal screen reads a Parcelable "state" from the "data" bundle; Gson builds it
        // here with status 0 and total 165.58.
        bundle.putParcelable("state", new Gson().fromJson("{\"status\":0,\"total\":165.58}", ExtractState.class));
        AgentExtractActivity extract = Robolectric.buildActivity(AgentExtractActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgentExtractActivity.class).putExtra("data", bundle)).setup().get();
        // rl_card1 becomes visible once the user's card data has arrived from the server.
        TestSupport.await(() -> extract.findViewById(R.id.rl_card1).getVisibility() == View.VISIBLE);

        AgentTestSupport.click(extract.findViewById(R.id.ll_add));
        saveIn(extract, ToAccountActivity.class, "星河文化有限公司", "11001234567890", "建设银行");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, extract.findViewById(R.id.rl_card2).getVisibility());
        // "尾号7890" is built from the last four digits of the saved account number, and "尾号4321"
        // below comes from the edited card number in the same way.
        assertEquals("尾号7890对公账户", text(extract, R.id.tv_account));
        // Once a corporate account exists, it shows in rl_card2 and the add entry is hidden.
        assertEquals(View.GONE, extract.findViewById(R.id.ll_add).getVisibility());

        AgentTestSupport.click(extract.findViewById(R.id.iv_edit1));
        saveIn(extract, EditBankActivity.class, "李明", "6222020087654321", "农业银行");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("农业银行", text(extract, R.id.tv_bank));
        assertEquals("尾号4321银行卡", text(extract, R.id.tv_card));

        // the withdrawal goes to the card as edited
        AgentTestSupport.click(extract.findViewById(R.id.bt_confirm));
        TestSupport.await(() -> extract.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachEmptyFieldHasItsToastAndANewCardComesBack() {
        AgentTestSupport.login("13800000002");
        // Each row pairs a form class with its three toasts, in the order of the name, number and
        // bank fields.
        Object[][] forms = {
                {EditBankActivity.class, new String[]{"请输入持卡人姓名", "请输入银行卡号", "请输入所属银行"}},
                {ToAccountActivity.class, new String[]{"请输入打款户名", "请输入打款账号", "请输入开户行"}}};
        for (Object[] form : forms) {
            // An unchecked cast from Object; the first column holds only Activity subclasses.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) form[0]).setup().get();
            String[] toasts = (String[]) form[1];
            fill(activity, "", "", "");
            AgentTestSupport.click(activity.findViewById(R.id.bt_confirm));
            assertEquals(toasts[0], ShadowToast.getTextOfLatestToast());
            fill(activity, "王五", "", "");
            AgentTestSupport.click(activity.findViewById(R.id.bt_confirm));
            assertEquals(toasts[1], ShadowToast.getTextOfLatestToast());
            // A bank field holding a single space still gives the third toast, so whitespace-only
            // input counts as empty.
            fill(activity, "王五", "6217000011112222", " ");
            AgentTestSupport.click(activity.findViewById(R.id.bt_confirm));
            assertEquals(toasts[2], ShadowToast.getTextOfLatestToast());
        }

        EditBankActivity add = Robolectric.buildActivity(EditBankActivity.class).setup().get();
        fill(add, "王五", "6217000011112222", "招商银行");
        AgentTestSupport.click(add.findViewById(R.id.bt_confirm));
        TestSupport.await(add::isFinishing);
        // The form returns 200 as its result code, not RESULT_OK.
        assertEquals(200, shadowOf(add).getResultCode());
        BankCard card = shadowOf(add).getResultIntent().getParcelableExtra("bankCard");
        assertEquals(0, card.getType());
        // The returned card has type 0, an id above 1 and the bank as typed.
        assertTrue(card.getId() > 1);
        assertEquals("招商银行", card.getOpeningBank());
    }
}
