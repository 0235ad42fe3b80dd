/*
 * Copies the posId field of a CashOrderDetailActivity into a Bundle under the key "posId" and
 * reads it back from there. The ParcelInjector entry point a routes to saveState and b routes to
 * restoreState, each casting the Object target to the activity first.
 */
package com.almera.dms.ui.management;

import android.os.Bundle;

import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class CashOrderDetailActivity$$Injector implements ParcelInjector {

  public void restoreState(CashOrderDetailActivity target, Bundle state) {
    Parceler.a(CashOrderDetailActivity.class)
          .b(target, state);
    Object value = Parceler.a(state)
        .a(true)
        .a("posId", ParcelerManager.a("posId", CashOrderDetailActivity.class));
      // A null result leaves posId as it was instead of overwriting it with null.
      if (value != null)
        target.posId = (String) Utils.a(value);
  }

  @Override
  public void a(Object target, Bundle state) {
    saveState((CashOrderDetailActivity) target, state);
  }

  public void saveState(CashOrderDetailActivity target, Bundle state) {
    Parceler.a(CashOrderDetailActivity.class)
          .a(target, state);
    Parceler.a(state)
        .a(true)
        .a("posId", target.posId);

  }

  @Override
  public void b(Object target, Bundle state) {
    restoreState((CashOrderDetailActivity) target, state);
  }

}
