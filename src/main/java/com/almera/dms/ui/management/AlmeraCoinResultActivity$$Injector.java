/*
 * Copies two string arguments of AlmeraCoinResultActivity between a Bundle and the activity's
 * fields. The interface methods a and b only cast the target and pass it on, a to saveFields and b
 * to injectFields. The write path and the read path therefore share the same two keys,
 * almeraCoinValue and almeraCoinQrCode, and renaming a key on one side alone would break the round
 * trip.
 */
package com.almera.dms.ui.management;

import android.os.Bundle;

import com.lzh.compiler.parceler.BundleFactory;
import com.lzh.compiler.parceler.ParcelInjector;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.ParcelerManager;
import com.lzh.compiler.parceler.Utils;

public class AlmeraCoinResultActivity$$Injector implements ParcelInjector {

	// reads the @Arg fields from the bundle
	public void injectFields(AlmeraCoinResultActivity casty, Bundle bundle) {
		Parceler.a(AlmeraCoinResultActivity.class).b(casty, bundle);
		BundleFactory factory = Parceler.a(bundle).a(true);
		Object $almeraCoinValue = factory.a("almeraCoinValue", ParcelerManager.a("almeraCoinValue", AlmeraCoinResultActivity.class));
		// A null lookup skips the assignment, so a key absent from the bundle leaves the field as
		// it was, which is null on a fresh activity.
		if ($almeraCoinValue != null) {
			casty.almeraCoinValue = (String) Utils.a($almeraCoinValue);
		}
		Object $almeraCoinQrCode = factory.a("almeraCoinQrCode", ParcelerManager.a("almeraCoinQrCode", AlmeraCoinResultActivity.class));
		if ($almeraCoinQrCode != null) {
			casty.almeraCoinQrCode = (String) Utils.a($almeraCoinQrCode);
		}
    }

	@Override
	public void a(Object obj, Bundle bundle) {
		this.saveFields((AlmeraCoinResultActivity) obj, bundle);
	}

	// writes the @Arg fields into the bundle
	public void saveFields(AlmeraCoinResultActivity casty, Bundle bundle) {
		Parceler.a(AlmeraCoinResultActivity.class).a(casty, bundle);
		BundleFactory factory = Parceler.a(bundle).a(true);
		factory.a("almeraCoinValue", casty.almeraCoinValue);
		factory.a("almeraCoinQrCode", casty.almeraCoinQrCode);
    }

	@Override
	public void b(Object obj, Bundle bundle) {
		this.injectFields((AlmeraCoinResultActivity) obj, bundle);
	}

}
