// Small working replacement for RxPermissions 2 (not served in a form that fits this code):
// permission requests as rxjava2 Observables. Permissions already granted answer at once; the
// others are asked for through a headless support fragment added to the activity, and answered
// when the platform's result comes back. An activity that is not a FragmentActivity can't be
// asked, so missing permissions answer not granted there.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits once all answers are in: true only if every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().toObservable()
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> answers) {
                        for (Permission p : answers) {
                            if (!p.granted) {
                                return false;
                            }
                        }
                        return true;
                    }
                });
    }

    /** Emits one Permission per asked permission, in the order given. Asks on subscription. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                return Observable.concat(ask(permissions));
            }
        });
    }

    private List<Observable<Permission>> ask(String[] permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true)));
            } else if (!(activity instanceof FragmentActivity)) {
                answers.add(Observable.just(new Permission(permission, false)));
            } else {
                if (fragment == null) {
                    fragment = findOrAddFragment((FragmentActivity) activity);
                }
                // A permission already being asked for waits on the same answer.
                AsyncSubject<Permission> subject = fragment.getSubject(permission);
                if (subject == null) {
                    subject = AsyncSubject.create();
                    fragment.putSubject(permission, subject);
                    toRequest.add(permission);
                }
                answers.add(subject);
            }
        }
        if (!toRequest.isEmpty()) {
            fragment.ask(toRequest.toArray(new String[0]));
        }
        return answers;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static RxPermissionsFragment findOrAddFragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            try {
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException e) {
                // Inside another transaction: add it later; it asks once attached.
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        }
        return fragment;
    }
}
