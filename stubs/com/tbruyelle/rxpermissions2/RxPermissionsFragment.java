// Small working replacement for RxPermissions 2 (not served in a form that fits this code): the
// headless fragment that asks the platform for permissions and hands each answer to the subject
// waiting for that permission.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {

    private final Map<String, AsyncSubject<Permission>> subjects = new HashMap<>();
    // The permissions of each request in flight, by request code.
    private final Map<Integer, String[]> requests = new HashMap<>();
    // Asked for before the fragment was attached.
    private final List<String> pending = new ArrayList<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!pending.isEmpty()) {
            String[] permissions = pending.toArray(new String[0]);
            pending.clear();
            ask(permissions);
        }
    }

    AsyncSubject<Permission> getSubject(String permission) {
        return subjects.get(permission);
    }

    void putSubject(String permission, AsyncSubject<Permission> subject) {
        subjects.put(permission, subject);
    }

    /** Asks the platform now, or once the fragment is attached. */
    void ask(String[] permissions) {
        if (!isAdded()) {
            for (String p : permissions) {
                pending.add(p);
            }
            return;
        }
        int requestCode = nextRequestCode;
        // Fragment request codes must fit in 16 bits.
        nextRequestCode = nextRequestCode >= 0xffff ? 1 : nextRequestCode + 1;
        requests.put(requestCode, permissions);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] asked = requests.remove(requestCode);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            answer(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        // An interrupted request comes back with empty arrays: answer from the current state.
        if (asked != null) {
            for (String p : asked) {
                if (subjects.containsKey(p)) {
                    answer(p, getContext() != null && ContextCompat.checkSelfPermission(getContext(), p)
                            == PackageManager.PERMISSION_GRANTED);
                }
            }
        }
    }

    private void answer(String permission, boolean granted) {
        AsyncSubject<Permission> subject = subjects.remove(permission);
        if (subject != null) {
            subject.onNext(new Permission(permission, granted));
            subject.onComplete();
        }
    }
}
