/*
 * Wires the views of an agenda row holder to its fields and connects PDF icon taps to onClickPDF.
 * Every lookup is optional, because section and timeslot rows share this holder but each layout
 * carries only some of these views. unbind reverses the wiring and may run only once per binding.
 */
package de.oblenia.vopm.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.oblenia.vopm.R;

public class AgendaAdapter$MainVH_ViewBinding implements Unbinder {

  private AgendaAdapter.MainVH target;

  private View pdfIconView;

  @UiThread
  public AgendaAdapter$MainVH_ViewBinding(final AgendaAdapter.MainVH target, View source) {
    this.target = target;

    View view;
    // An optional lookup leaves the field null when the layout has no view with this id, instead
    // of failing.
    target.timeslotDateText = Utils.findOptionalViewAsType(source, R.id.timeslot_date_text, "field 'timeslotDateText'", TextView.class);
    target.timeslotTitleText = Utils.findOptionalViewAsType(source, R.id.timeslot_title_text, "field 'timeslotTitleText'", TextView.class);
    target.timeslotSpeakerText =
        Utils.findOptionalViewAsType(source, R.id.timeslot_speaker_text, "field 'timeslotSpeakerText'", TextView.class);
    target.sectionTitleText = Utils.findOptionalViewAsType(source, R.id.section_title_text, "field 'sectionTitleText'", TextView.class);
    target.sectionDescriptionText =
        Utils.findOptionalViewAsType(source, R.id.section_description_text, "field 'sectionDescriptionText'", TextView.class);
    target.sectionPersonText =
        Utils.findOptionalViewAsType(source, R.id.section_speaker_text, "field 'sectionPersonText'", TextView.class);
    target.sectionDateText = Utils.findOptionalViewAsType(source, R.id.section_date_text, "field 'sectionDateText'", TextView.class);
    target.sectionTimeText = Utils.findOptionalViewAsType(source, R.id.section_time_text, "field 'sectionTimeText'", TextView.class);
    view = source.findViewById(R.id.pdf_icon);
    target.pdfIcon = Utils.castView(view, R.id.pdf_icon, "field 'pdfIcon'", ImageView.class);
    // The listener is attached and remembered only when the layout has the icon; the debouncing
    // listener ignores taps that follow too closely on one another.
    if (view != null) {
      pdfIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickPDF();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaAdapter.MainVH target = this.target;
    // A second call fails here, because the first one already cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.timeslotDateText = null;
    target.timeslotTitleText = null;
    target.timeslotSpeakerText = null;
    target.sectionTitleText = null;
    target.sectionDescriptionText = null;
    target.sectionPersonText = null;
    target.sectionDateText = null;
    target.sectionTimeText = null;
    target.pdfIcon = null;

    // Null when the layout had no icon, so there is no listener to detach.
    if (pdfIconView != null) {
      pdfIconView.setOnClickListener(null);
      pdfIconView = null;
    }
  }
}
