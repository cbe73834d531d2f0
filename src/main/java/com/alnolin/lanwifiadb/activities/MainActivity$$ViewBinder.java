/*
 * Wires MainActivity's layout views into its fields and hooks the switch's checked-change listener
 * to the activity's toggle handler. bind finds each view by id in the source, casts it to the
 * field's type and assigns it. unbind clears the same four fields so the activity no longer holds
 * those views.
 */
package com.alnolin.lanwifiadb.activities;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolin.lanwifiadb.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_turnOnOff, "field 'switch_turnOnOff' and method 'switch_on_off'");
    target.switch_turnOnOff = finder.castView(view, R.id.switch_turnOnOff, "field 'switch_turnOnOff'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // Both arguments are ignored, because switch_on_off reads the switch's checked state
        // itself.
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.switch_on_off();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.pb_smooth, "field 'pb_smooth'");
    target.pb_smooth = finder.castView(view, R.id.pb_smooth, "field 'pb_smooth'");
    // The view with id iv_main goes into the field iv_on_off; the text only names that field in
    // lookup errors.
    view = finder.findRequiredView(source, R.id.iv_main, "field 'iv_on_off'");
    target.iv_on_off = finder.castView(view, R.id.iv_main, "field 'iv_on_off'");
  }

  @Override public void unbind(T target) {
    target.switch_turnOnOff = null;
    target.tv_status = null;
    target.pb_smooth = null;
    target.iv_on_off = null;
  }
}
