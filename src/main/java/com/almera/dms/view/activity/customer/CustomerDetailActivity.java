/*
 * The profile sits in a header view of the record list's adapter, so the profile and the paged
 * records scroll together. loadCustomer fetches the page currentPage names. The first page stores
 * the customer, binds the header and replaces the records; later pages append. Assigning a manager
 * and saving a follow-up both end in reload, which resets paging and fetches page one again, so
 * the header and records show the change. The activity registers on EventBus in initData and
 * unregisters in onDestroy, and a RefreshCustomerDetailEB flagged as a change also triggers
 * reload.
 */
package com.almera.dms.view.activity.customer;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshAllotListEB;
import com.almera.dms.model.eventbus.RefreshCustomerDetailEB;
import com.almera.dms.model.response.Customer;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.order.SelectDialogFragment;
import com.almera.dms.view.adapter.RecordAdapter;
import com.almera.dms.view.component.FollowButton;
import com.almera.dms.view.component.ShapeImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 客户详情 (dms://customer/detail?customerId=): the customer's profile over its records, a page at a time
 * (customer.php). From here the customer is followed, given an alias (the remark page), called, written to on
 * its message board, given to a manager (when the account may assign), and follow-ups are written into its records.
 */
public class CustomerDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private String customerId;
    /**
     * Set only from a first-page reply. Header actions read it, and pickManager does nothing while
     * it is null.
     */
    private Customer customer;

    private RecyclerView mRecordList;
    private EditText mInputRecord;
    private ShapeImageView mAvatar;
    private TextView mName;
    private TextView mPhone;
    private TextView mManager;
    private FollowButton mFollow;
    private View mCall;
    private RecordAdapter adapter;

    @Override
    protected void onIntentReceived(Intent intent) {
        customerId = intent.getStringExtra("customerId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initViews() {
        mRecordList = findViewById(R.id.recycler_record);
        mInputRecord = findViewById(R.id.input_record);
        mRecordList.setLayoutManager(new LinearLayoutManager(this));
        View header = LayoutInflater.from(this).inflate(R.layout.layout_header_list_customer_detail, mRecordList, false);
        mAvatar = header.findViewById(R.id.customer_avatar);
        mName = header.findViewById(R.id.customer_name);
        mPhone = header.findViewById(R.id.customer_phone);
        mManager = header.findViewById(R.id.manager_name_show);
        mFollow = header.findViewById(R.id.customer_track);
        mCall = header.findViewById(R.id.action_call);
        // Starts with no data; the header stays visible above the empty record list.
        adapter = new RecordAdapter(null);
        adapter.addHeaderView(header);
        mRecordList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecordList);

        // The number is read at click time from the customer bound by the last first-page reply.
        // bindProfile hides this button unless can_call is 1.
        mCall.setOnClickListener(v -> CommonUtils.callPhone(this, customer.phone));
        // Opens the remark page through FragmentsActivity's route, naming the fragment class and
        // the customer. showSoftInput=true makes the keyboard open with it.
        header.findViewById(R.id.action_remark).setOnClickListener(v -> NavigationUtils.openUrl(DmsConstants.accessor.getFragmentUrl()
                + "?fragmentName=" + RedactRemarkFragment.class.getCanonicalName() + "&fragmentType="
                + DmsConstants.accessor.getFragmentCustomerKey() + "&customerId=" + customerId + "&showSoftInput=true", this));
        // The message-board route gets both the customer id and the current account's admin id.
        header.findViewById(R.id.list_item_board).setOnClickListener(v -> NavigationUtils.openUrl(DmsConstants.accessor
                .getMessageBoardDetailUrl() + "?customerId=" + customerId + "&admin_id=" + UserSession.getAdminId(), this));
        header.findViewById(R.id.manager_name_show_layout).setOnClickListener(v -> pickManager());
        findViewById(R.id.send_record).setOnClickListener(v -> saveContactLog());
    }

    @Override
    protected void initData() {
        getLoadingHelper().setTitle(getString(R.string.customer_detail_title));
        // Registration comes before the first load, so refresh events posted while it runs are
        // received.
        EventBus.getDefault().register(this);
        loadCustomer();
    }

    private void loadCustomer() {
        addSubscription(ApiClient.getInstance().getCustomer(new DelegateSubscriber<>(new BaseErrorSubscriber<Customer>(this) {
            @Override
            public void onNext(Customer result) {
                // totalPages is updated from every page reply, not just the first.
                totalPages = result.total_page;
                // Only page one's reply is bound to the header; later pages add records only.
                if (isFirstPage()) {
                    customer = result;
                    bindProfile();
                    adapter.setNewData(result.act_log);
                } else {
                    adapter.addData(result.act_log);
                }
                // nextPage follows each successful reply, so the next load asks for the following
                // page. onLoadMoreRequested then uses hasNextPage to choose between fetching and
                // showing the end.
                adapter.loadMoreComplete();
                nextPage();
            }

            @Override
            public void onError(Throwable e) {
                // Load-more is marked failed before the base subscriber shows the error.
                adapter.loadMoreFail();
                super.onError(e);
            }
        }), "", customerId, currentPage));
    }

    private void bindProfile() {
        mAvatar.setImageUrl(customer.face);
        mName.setText(CommonUtils.isEmptyString(customer.name) ? getString(R.string.customer_unregistered) : customer.name);
        mPhone.setText(customer.phone);
        mManager.setText(CommonUtils.isEmptyString(customer.manager_name) ? getString(R.string.customer_no_manager)
                : customer.manager_name);
        // Call shows only when can_call is exactly 1, and the follow button is operable only when
        // can_oper is 1.
        mCall.setVisibility(customer.can_call == 1 ? View.VISIBLE : View.GONE);
        mFollow.bind(this, customer.customer_id, customer.isFollow(), customer.can_oper == 1);
    }

    /**
     * An account that may assign picks one of the managers the customer can be given to.
     */
    private void pickManager() {
        // Nothing happens before the customer is loaded, when the account may not assign, or when
        // there is no manager to choose.
        if (customer == null || !customer.isAssign() || CommonUtils.isListEmpty(customer.opt_manager)) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        // names keeps the order of opt_manager, so the picked position indexes straight back into
        // it. For example, managers [A,B] and a pick at 1 assign B.
        for (Customer.Manager manager : customer.opt_manager) {
            names.add(manager.name);
        }
        SelectDialogFragment dialog = SelectDialogFragment.newInstance(getString(R.string.customer_assign_title), names);
        dialog.show(getSupportFragmentManager(), "selectDialogFragment");
        dialog.setDismissListener(position -> assign(customer.opt_manager.get(position)));
    }

    private void assign(Customer.Manager manager) {
        addSubscription(ApiClient.getInstance().assignCustomer(new DelegateSubscriber<>(new BaseErrorSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean done) {
                // The event lets an allot list elsewhere refresh; reload then shows the new
                // manager here.
                EventBus.getDefault().post(new RefreshAllotListEB(true));
                reload();
            }
        }), customerId, manager.manager_id));
    }

    private void saveContactLog() {
        String remark = mInputRecord.getText().toString().trim();
        // A blank or whitespace-only follow-up is refused with a toast.
        if (CommonUtils.isEmptyString(remark)) {
            ToastUtil.showToastDefault(getString(R.string.customer_record_empty));
            return;
        }
        addSubscription(ApiClient.getInstance().saveContactLog(new DelegateSubscriber<>(new BaseErrorSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean done) {
                // The input is cleared and the keyboard hidden only after the server accepts the
                // record.
                mInputRecord.setText("");
                NavigationUtils.hideSoftInput(CustomerDetailActivity.this);
                reload();
            }
        }), customerId, remark));
    }

    private void reload() {
        // Paging must return to the start before the load, or the reply would append instead of
        // rebinding the header and replacing the records.
        resetPage();
        loadCustomer();
    }

    @Override
    public void onLoadMoreRequested() {
        // With no further page the adapter is told the list has ended, and no request is sent.
        if (hasNextPage()) {
            loadCustomer();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Delivered on the main thread; only events flagged as a change cause a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshCustomerDetailEB event) {
        if (event.isChange()) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps EventBus from holding on to the destroyed activity and calling into
        // it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
