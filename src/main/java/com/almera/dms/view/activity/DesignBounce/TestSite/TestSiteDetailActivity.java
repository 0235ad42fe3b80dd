/*
 * Shows one appointment passed in through the launching Intent and lets the user cancel or
 * complete it. createIntent stores the appointment as a Serializable extra under "appointment",
 * and initContentViews reads it back under the same key, so the two keys must stay in step. Cancel
 * and finish each confirm through a dialog, then call updateStatus with a one-letter code. A
 * successful reply sets RESULT_OK and closes the screen, which the launching list uses as its
 * signal to reload. The call icon opens the dialer with the stored phone number.
 */
package com.almera.dms.view.activity.DesignBounce.TestSite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.TestSite.AppointmentResult.Appointment;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DrawableUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.MyTextView;
import com.almera.dms.view.component.dialog.IconMessageDialog;

public class TestSiteDetailActivity extends BaseLoadingActivity {

  @BindView(R.id.address_name)
  MyTextView addressName;
  @BindView(R.id.customer_name)
  TextView customerName;
  @BindView(R.id.phone)
  TextView phone;
  @BindView(R.id.status)
  TextView status;
  @BindView(R.id.cancel)
  TextView cancel;
  @BindView(R.id.finish)
  TextView finish;
  @BindView(R.id.bottom_lay)
  LinearLayout bottomLay;
  @BindView(R.id.image_call)
  ImageView imageCall;
  @BindView(R.id.make_time)
  TextView make_time;

  /**
   * Set once in initContentViews and null when the extra is absent; in that case the views keep
   * their layout defaults.
   */
  private Appointment appointment;

  public static Intent createIntent(Context context, Appointment mAppointment) {
    IntentBuilder builder = new IntentBuilder();
    builder.setTargetClass(context, TestSiteDetailActivity.class);
    builder.putSerializable("appointment", mAppointment);
    return builder.getIntent();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_test_site_detail;
  }

  @Override
  protected int getExtraLayoutId() {
    return R.layout.color_base_loading;
  }

  @Override
  protected void onLoadingLayoutReady() {

  }

  @Override
  protected void initContentViews() {
    // Binding must come before the view work below, since every @BindView field is null until
    // then.
    ButterKnife.bind(this);
    getLoadingHelper().setTitle("预约详情");
    showContent();
    appointment = (Appointment) getIntent().getSerializableExtra("appointment");
    if (appointment != null) {
      // When CommonUtils reports the phone as empty, the call icon is hidden, which leaves no way
      // to reach the dial case in onViewClicked.
      if (CommonUtils.isEmptyString(appointment.phone)) {
        imageCall.setVisibility(View.GONE);
      }
      status.setText(appointment.status_name);
      // The status badge first gets the default color and outline; only status S overrides both
      // and shows the bottom action bar, while P and any other value hide it.
      status.setTextColor(Color.parseColor("#8F8F90"));
      status.setBackground(DrawableUtils.createStrokedDrawable(Color.parseColor("#8F8F90"), 2, 1));
      if (appointment.status.equals("S")) {
        status.setTextColor(Color.parseColor("#3577F2"));
        bottomLay.setVisibility(View.VISIBLE);
        status.setBackground(DrawableUtils.createStrokedDrawable(Color.parseColor("#3577F2"), 2, 1));
      } else if (appointment.status.equals("P")) {
        bottomLay.setVisibility(View.GONE);
      } else {
        bottomLay.setVisibility(View.GONE);
      }
      if (CommonUtils.isNotEmptyString(appointment.name)) {
        customerName.setText(appointment.name);
      }
      if (CommonUtils.isNotEmptyString(appointment.apply_time)) {
        make_time.setText(appointment.apply_time);
      }
      phone.setText(appointment.phone + "");
      addressName.setText("预约参观地址：" + appointment.address);
    }
  }

  @Override
  protected void initData() {
    onActivityResultOk();
  }

  @Override
  protected void onActivityResultOk() {

  }

  /**
   * One handler serves all three bound views and dispatches on the view id; cancel and finish act
   * only through the positive dialog button, and the negative button just dismisses.
   */
  @OnClick({R.id.cancel, R.id.finish, R.id.image_call})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.cancel://取消
        IconMessageDialog.IconMessageDialogBuilder iconMessageDialogBuilder = new IconMessageDialog.IconMessageDialogBuilder(this);
        iconMessageDialogBuilder.setTitle("确认取消参观?");
        iconMessageDialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // Sends code C for this appointment, then dismisses the dialog.
            updateStatus("C");
            dialog.dismiss();
          }
        });
        iconMessageDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        iconMessageDialogBuilder.create().show();
        break;
      case R.id.finish://完成
        IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(this);
        builder.setTitle("确认完成参观?");
        builder.setIconResId(R.drawable.jm_icon_dialog_question);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            updateStatus("F");
            dialog.dismiss();
          }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.create().show();
        break;
      case R.id.image_call://电话
        // Returns early when there is no appointment or phone, so no tel: URI is built from null.
        if (appointment == null || appointment.phone == null) {
          return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + appointment.phone);
        intent.setData(data);
        startActivity(intent);

        break;

    }

  }


  /**
   * Sends the appointment id with the new status code, registering the request through
   * addSubscription. On success the screen reports RESULT_OK and finishes, which TestSiteFragment
   * takes as its cue to reload from the first page. On error nothing changes and the screen stays
   * open.
   */
  private void updateStatus(String status) {
    addSubscription(ApiClient.getInstance().confirmReceipt(new DelegateSubscriber<>(new ResponseCallback<Boolean>() {
              @Override
              public void onNext(Boolean result) {
                setResult(RESULT_OK);
                finish();
              }

              @Override
              public void onError(Throwable e) {

              }
            }),
            appointment.appointment_id, status
    ));
  }

}
