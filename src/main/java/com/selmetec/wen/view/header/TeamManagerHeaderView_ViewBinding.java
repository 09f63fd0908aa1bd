/*
 * Binds the views of a TeamManagerHeaderView. The constructor looks up six required views by id
 * under the source view and assigns them to the target's fields. It also puts a click listener on
 * the refresh view that forwards to target.onViewClicked. unbind reverses this: it nulls the same
 * fields and detaches the listener, and it may succeed only once per binding.
 */
package com.selmetec.wen.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetec.wen.R;

public class TeamManagerHeaderView_ViewBinding implements Unbinder {
    private TeamManagerHeaderView target;
    private View tvFreshView;

    @UiThread
    public TeamManagerHeaderView_ViewBinding(TeamManagerHeaderView fragment) {
        // Passes the header view as both target and source, so the ids are searched within the
        // header's own view tree.
        this(fragment, fragment);
    }

    @UiThread
    public TeamManagerHeaderView_ViewBinding(final TeamManagerHeaderView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view has another
        // type, so a layout mismatch shows up at bind time rather than as a later null field.
        target.tvUsable = Utils.findRequiredViewAsType(source, R.id.tv_usable, "field 'tvUsable'", TextView.class);
        target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tvUsed'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTeamCode = Utils.findRequiredViewAsType(source, R.id.tv_team_code, "field 'tvTeamCode'", TextView.class);
        target.btCopy = Utils.findRequiredViewAsType(source, R.id.bt_copy, "field 'btCopy'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_fresh, "method 'onViewClicked'");
        // The view is kept so that unbind can remove the listener it is given here.
        tvFreshView = view;
        // The debouncing listener drops further clicks that arrive while one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamManagerHeaderView target = this.target;
        // target is cleared first, so a second unbind throws here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUsable = null;
        target.tvUsed = null;
        target.tvAll = null;
        target.tvDate = null;
        target.tvTeamCode = null;
        target.btCopy = null;

        tvFreshView.setOnClickListener(null);
        tvFreshView = null;
    }
}
