/*
 * Hosts two TestSiteFragment pages, one per status code S and F, in a pager that two status labels
 * switch, with a search box above them. Each text change in the box goes to every TestSiteFragment
 * the fragment manager holds, and each one reloads its list from the first page with that keyword.
 * The fragments are created in initViewPager, so text changes made before that call are ignored.
 */
package com.almera.dms.view.activity.DesignBounce.TestSite;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.FragmentAdapter;
import com.almera.dms.view.component.StillViewPager;

public class TestSiteListActivity extends BaseLoadingActivity {


  @BindView(R.id.order_edit)
  EditText orderEdit;
  @BindView(R.id.status_S)
  TextView statusS;
  @BindView(R.id.status_F)
  TextView statusF;
  @BindView(R.id.test_site_viewpager)
  StillViewPager testSiteViewpager;

  private String keyword;
  private TestSiteFragment sFragment;
  private TestSiteFragment fFragment;


  /**
   * Both labels are deselected, then the chosen one gets the filled style and the other the
   * outlined style. Position 0 shows the S page and 1 the F page; any other value only moves the
   * pager.
   */
  private void selectStatusTab(int position) {
    statusS.setSelected(false);
    statusF.setSelected(false);

    if (position == 0) {
      statusS.setTextColor(Color.parseColor("#FFFFFF"));
      statusS.setBackgroundResource(R.drawable.test_site_type_shape);
      statusF.setTextColor(Color.parseColor("#3577F2"));
      statusF.setBackgroundResource(R.drawable.test_site_type_noselect_shape);
    } else if (position == 1) {
      statusF.setTextColor(Color.parseColor("#FFFFFF"));
      statusF.setBackgroundResource(R.drawable.test_site_type_shape1);
      statusS.setTextColor(Color.parseColor("#3577F2"));
      statusS.setBackgroundResource(R.drawable.test_site_typr_noselect_shape1);
    }

    // Passing false jumps straight to the page without a smooth scroll.
    testSiteViewpager.setCurrentItem(position, false);
  }


  private void initViewPager(ViewPager viewPager) {
    FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
    // The page order here must match the positions selectStatusTab uses: index 0 is S and index 1
    // is F.
    sFragment = TestSiteFragment.newInstance("S");
    fFragment = TestSiteFragment.newInstance("F");

    adapter.addFragment(sFragment);
    adapter.addFragment(fFragment);
    viewPager.setAdapter(adapter);
  }
  
  @Override
  public int getContentLayoutId() {
    return R.layout.activity_test_site_list;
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
    ButterKnife.bind(this);
    getLoadingHelper().setTitle("服务预约");
    showContent();
    orderEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        keyword = s.toString();
        // The loop walks the fragment manager rather than the two fields, so every attached
        // TestSiteFragment receives the keyword; each keystroke starts a new load in each one.
        if (sFragment != null && fFragment!=null) {
          for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TestSiteFragment) {
              ((TestSiteFragment) fragment).setKeyword(keyword);
            }
          }
        }

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    testSiteViewpager.setPagingEnabled(false);
    initViewPager(testSiteViewpager);
    // With a limit of 2 both pages stay alive, so the hidden page also keeps and refreshes its
    // keyword-filtered list.
    testSiteViewpager.setOffscreenPageLimit(2);
    selectStatusTab(0);
    statusS.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectStatusTab(0);
      }
    });

    statusF.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectStatusTab(1);
      }
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void onActivityResultOk() {

  }

}
