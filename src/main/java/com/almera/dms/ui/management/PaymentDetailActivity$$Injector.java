/*
 * Saves PaymentDetailActivity's orderId and returnId into a Bundle and restores them from one,
 * under the keys "orderId" and "returnId". The interface methods b and a only cast the object and
 * hand it to restoreFields and saveFields.
 */
package com.almera.dms.ui.management;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class PaymentDetailActivity$$Injector  implements ParcelInjector {
  public void restoreFields(PaymentDetailActivity t, Bundle savedInstanceState){
    Parceler.a(PaymentDetailActivity.class).b(t,savedInstanceState);
    BundleFactory bundle = Parceler.a(savedInstanceState).a(true);
    Object orderId = bundle.a("orderId", ParcelerManager.a("orderId",PaymentDetailActivity.class));
    // A null read leaves the field as it was, so a key absent from the bundle does not clear a
    // value already set.
    if(orderId!=null){
      t.orderId= Utils.a(orderId);
    }
    Object returnId = bundle.a("returnId", ParcelerManager.a("returnId",PaymentDetailActivity.class));
    if(returnId!=null){
      t.returnId= Utils.a(returnId);
    }

  }

  @Override
  public void b(Object o,Bundle bundle){
    restoreFields((PaymentDetailActivity)o, bundle);
  }

  public void saveFields(PaymentDetailActivity t, Bundle outState){
    Parceler.a(PaymentDetailActivity.class).a(t,outState);
    BundleFactory bundle = Parceler.a(outState).a(true);
    // These keys must match the ones read in restoreFields, or the value is lost on restore.
    bundle.a("orderId", t.orderId);
    bundle.a("returnId", t.returnId);

  }

  @Override
  public void a(Object o,Bundle bundle){
    saveFields((PaymentDetailActivity)o, bundle);
  }

}
