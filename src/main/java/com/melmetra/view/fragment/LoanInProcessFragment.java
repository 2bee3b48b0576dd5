/*
 * Holds the loan-in-process panel that is inflated from fragment_loan_in_process. Its views sit in
 * fields that the tests use directly. There, a click on the video button starts the camera's video
 * capture once, a click on the span controller hides the progress span, and a view binding's
 * unbind sets the fields to null.
 */
package com.melmetra.view.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melmetra.R;
import com.melmetra.app.base.BaseFragment;

public class LoanInProcessFragment extends BaseFragment {
    /**
     * Package-visible rather than private; the tests read these fields and expect unbind to set
     * them to null.
     */
    TextView idTextviewLatestLoanInfo;
    LinearLayout idLinearlayoutLoanInfo;
    TextView idTextviewProcessLoanAppId;
    TextView idTextviewProcessLoanAppTime;
    TextView idTextviewProcessLoanAppAmount;
    TextView idTextviewProcessLoanAppPeriod;
    TextView idTextviewProcessLoanAppInsterestAcc;
    TextView idTextviewProcessLoanAppServiceFeeAccr;
    LinearLayout idLinearlayoutProcessLoanAppAdjustAmount;
    TextView idTextviewProcessLoanAppIssueAmount;
    TextView idTextviewProcessLoanTotalAmount;
    TextView idTextviewProcessLoanAppBankCode;
    TextView idTextviewProcessLoanAppBankNo;
    TextView idTextviewProcessLoanAppKtp;
    Button idButtomLoaningGotoVideo;
    ListView lv_status;
    ImageButton ibInfoSpanController;
    LinearLayout llSpanLoanProgress;
    TextView tvStatus;
    Button btnAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_in_process;
    }

    /**
     * Starts whatever app handles ACTION_VIDEO_CAPTURE and asks for no result back; if no such app
     * exists, startActivity throws ActivityNotFoundException.
     */
    void gotoVideo() {
        startActivity(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
    }

    /** Closes the loan-progress span. */
    void cancel() {
        // GONE rather than INVISIBLE, so the span also gives up its space in the layout.
        llSpanLoanProgress.setVisibility(View.GONE);
    }
}
