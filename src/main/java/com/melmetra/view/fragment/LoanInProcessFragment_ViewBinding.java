/*
 * Binds a fragment's loan-status views and two click handlers to the inflated layout, then
 * releases them again. The constructor looks up each view by resource id, assigns it to a field on
 * the fragment, and attaches debounced click listeners that call the fragment's gotoVideo and
 * cancel methods. The object keeps the fragment and the two clickable views between calls, so
 * unbind must run exactly once, after construction, to clear the fragment's fields and detach
 * those listeners.
 */
package com.melmetra.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmetra.R;
import com.melmetra.app.base.BaseFragment_ViewBinding;

public class LoanInProcessFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats a null value as proof that the bindings
   * were already cleared.
   */
  private LoanInProcessFragment target;

  /**
   * Kept so unbind can detach the listener even though it has already nulled the fragment's button
   * field by then.
   */
  private View gotoVideoView;

  /**
   * Same role as gotoVideoView, for the view whose clicks call cancel.
   */
  private View infoSpanControllerView;

  /**
   * Superclass binding runs first. Each required lookup throws if the id is absent from source or
   * the view is not of the requested class, and the quoted string names the field in that error.
   */
  public LoanInProcessFragment_ViewBinding(final LoanInProcessFragment target, View source) {
    super(target, source);

    this.target = target;

    target.idTextviewLatestLoanInfo = Utils.findRequiredViewAsType(source, R.id.id_textview_latest_loan_info, "field 'idTextviewLatestLoanInfo'", TextView.class);
    target.idLinearlayoutLoanInfo = Utils.findRequiredViewAsType(source, R.id.id_linearlayout_loan_info, "field 'idLinearlayoutLoanInfo'", LinearLayout.class);
    target.idTextviewProcessLoanAppId = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_app_id, "field 'idTextviewProcessLoanAppId'", TextView.class);
    target.idTextviewProcessLoanAppTime = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_app_time, "field 'idTextviewProcessLoanAppTime'", TextView.class);
    target.idTextviewProcessLoanAppAmount = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_app_amount, "field 'idTextviewProcessLoanAppAmount'", TextView.class);
    target.idTextviewProcessLoanAppPeriod = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_app_period, "field 'idTextviewProcessLoanAppPeriod'", TextView.class);
    target.idTextviewProcessLoanAppInsterestAcc = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_app_insterestaccr, "field 'idTextviewProcessLoanAppInsterestAcc'", TextView.class);
    target.idTextviewProcessLoanAppServiceFeeAccr = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_app_servicefeeaccr, "field 'idTextviewProcessLoanAppServiceFeeAccr'", TextView.class);
    target.idLinearlayoutProcessLoanAppAdjustAmount = Utils.findRequiredViewAsType(source, R.id.id_linearlayout_process_loan_app_adjustamount, "field 'idLinearlayoutProcessLoanAppAdjustAmount'", LinearLayout.class);
    target.idTextviewProcessLoanAppIssueAmount = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_app_issueamount, "field 'idTextviewProcessLoanAppIssueAmount'", TextView.class);
    target.idTextviewProcessLoanTotalAmount = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_total_amount, "field 'idTextviewProcessLoanTotalAmount'", TextView.class);
    target.idTextviewProcessLoanAppBankCode = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_app_bank_code, "field 'idTextviewProcessLoanAppBankCode'", TextView.class);
    target.idTextviewProcessLoanAppBankNo = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_app_bank_no, "field 'idTextviewProcessLoanAppBankNo'", TextView.class);
    target.idTextviewProcessLoanAppKtp = Utils.findRequiredViewAsType(source, R.id.id_textview_process_loan_app_ktp, "field 'idTextviewProcessLoanAppKtp'", TextView.class);
    // Clickable views are found and cast in two steps, so the same View can be stored on the
    // fragment, kept here for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.id_buttom_loaning_goto_video, "field 'idButtomLoaningGotoVideo' and method 'gotoVideo'");
    target.idButtomLoaningGotoVideo = Utils.castView(view, R.id.id_buttom_loaning_goto_video, "field 'idButtomLoaningGotoVideo'", Button.class);
    gotoVideoView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap calls gotoVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoVideo();
      }
    });
    target.lv_status = Utils.findRequiredViewAsType(source, R.id.lv_review_status, "field 'lv_status'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ib_info_span_controller, "field 'ibInfoSpanController' and method 'cancel'");
    target.ibInfoSpanController = Utils.castView(view, R.id.ib_info_span_controller, "field 'ibInfoSpanController'", ImageButton.class);
    infoSpanControllerView = view;
    // Clicks on this image button call the fragment's cancel method, debounced the same way as the
    // video button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
    target.llSpanLoanProgress = Utils.findRequiredViewAsType(source, R.id.ll_span_loan_progress, "field 'llSpanLoanProgress'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnAuth = Utils.findRequiredViewAsType(source, R.id.btn_go_to_authorization, "field 'btnAuth'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied to a local variable so this.target can be cleared before the fragment's fields are
    // reset.
    LoanInProcessFragment target = this.target;
    // A second call to unbind throws here instead of resetting fields on a fragment that may
    // already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTextviewLatestLoanInfo = null;
    target.idLinearlayoutLoanInfo = null;
    target.idTextviewProcessLoanAppId = null;
    target.idTextviewProcessLoanAppTime = null;
    target.idTextviewProcessLoanAppAmount = null;
    target.idTextviewProcessLoanAppPeriod = null;
    target.idTextviewProcessLoanAppInsterestAcc = null;
    target.idTextviewProcessLoanAppServiceFeeAccr = null;
    target.idLinearlayoutProcessLoanAppAdjustAmount = null;
    target.idTextviewProcessLoanAppIssueAmount = null;
    target.idTextviewProcessLoanTotalAmount = null;
    target.idTextviewProcessLoanAppBankCode = null;
    target.idTextviewProcessLoanAppBankNo = null;
    target.idTextviewProcessLoanAppKtp = null;
    target.idButtomLoaningGotoVideo = null;
    target.lv_status = null;
    target.ibInfoSpanController = null;
    target.llSpanLoanProgress = null;
    target.tvStatus = null;
    target.btnAuth = null;

    // The anonymous listeners capture the fragment, so they are removed here to drop that
    // reference along with the stored views.
    gotoVideoView.setOnClickListener(null);
    gotoVideoView = null;
    infoSpanControllerView.setOnClickListener(null);
    infoSpanControllerView = null;

    // Base-class bindings are released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
