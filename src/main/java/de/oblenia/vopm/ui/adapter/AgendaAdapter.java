/*
 * Shows a congress agenda as a sectioned list: each section becomes a header row and its timeslots
 * become item rows beneath it. setSections stores the list returned by SortUtils for the given
 * sections and refreshes everything, and the count and bind methods index into that stored list by
 * section and by position within it. Header and item rows share one holder type whose view fields
 * are each bound only when the inflated layout has them. Tapping a timeslot's PDF icon opens its
 * slide URL through the hosting fragment.
 */
package de.oblenia.vopm.ui.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.model.CMSFile;
import de.oblenia.vopm.model.NewCongressSection;
import de.oblenia.vopm.model.NewCongressTimeslot;
import de.oblenia.vopm.ui.fragment.CongressAgendaFragment;
import de.oblenia.vopm.util.SortUtils;
import de.oblenia.vopm.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AgendaAdapter extends SectionedRecyclerViewAdapter<AgendaAdapter.MainVH> {

  private List<NewCongressSection> sections = new ArrayList<>();
  private final CongressAgendaFragment fragment;

  public AgendaAdapter(CongressAgendaFragment fragment) {
    this.fragment = fragment;
    // Sections without timeslots still get their header row.
    shouldShowHeadersForEmptySections(true);
  }

  public void setSections(List<NewCongressSection> sections) {
    this.sections = SortUtils.sortCongressSectionsAndTimeslotsByStarttime(sections);
    notifyDataSetChanged();
  }

  @Override
  public int getSectionCount() {
    return sections.size();
  }

  @Override
  public int getItemCount(int section) {
    // The number of item rows in a section equals its timeslot rows; a count of zero still leaves
    // the header because of the constructor setting.
    return sections.get(section).getCongressTimeslotListWrapper().getRows().size();
  }

  @Override
  public void onBindHeaderViewHolder(MainVH holder, int section) {
    NewCongressSection congressSection = sections.get(section);
    holder.sectionDateText.setText(Utils.DATE_FULL_DAY_AND_MONTH_DATE_FORMAT.format(congressSection.getStarttime()));
    holder.sectionTitleText.setText(congressSection.getTitle());
    holder.sectionDescriptionText.setText(congressSection.getContent());
    // Description and chairperson lines are hidden when their text is null or empty, so no blank
    // line and no prefix with a missing name is shown.
    holder.sectionDescriptionText.setVisibility(congressSection.getContent() != null && !congressSection.getContent().isEmpty() ? View.VISIBLE : View.GONE);
    holder.sectionPersonText.setText(String.format(fragment.getContext().getString(R.string.congress_section_chairperson_prefix),
            congressSection.getChairperson()));
    holder.sectionPersonText.setVisibility(congressSection.getChairperson() != null && !congressSection.getChairperson().isEmpty() ? View.VISIBLE
            : View.GONE);
    String timeString = String.format(fragment.getContext().getString(R.string.hour_suffix),
            Utils.TIME_ONLY_DATE_FORMAT.format(congressSection.getStarttime()));
    // The time reads as the formatted start alone, or as start, the word bis and the formatted end
    // when an end time is set.
    if (congressSection.getEndtime() != null) {
      timeString += " bis " + String.format(fragment.getContext().getString(R.string.hour_suffix),
              Utils.TIME_ONLY_DATE_FORMAT.format(congressSection.getEndtime()));
    }
    holder.sectionTimeText.setText(timeString);
  }

  @Override
  public void onBindViewHolder(MainVH holder, int section, int relativePosition, int absolutePosition) {
    NewCongressTimeslot timeslot =
            sections.get(section).getCongressTimeslotListWrapper().getRows().get(relativePosition);
    holder.timeslotTitleText.setText(timeslot.getTitle());
    holder.timeslotDateText.setText(String.format(fragment.getContext().getString(R.string.hour_suffix),
            Utils.TIME_ONLY_DATE_FORMAT.format(timeslot.getStarttime())));
    holder.timeslotSpeakerText.setText(timeslot.getSpeaker());
    holder.timeslotSpeakerText.setVisibility(timeslot.getSpeaker() != null && !timeslot.getSpeaker().isEmpty() ? View.VISIBLE : View.GONE);
    // Only timeslots whose break value is exactly 1 get a bold title; the else branch resets the
    // font that a recycled holder may still carry.
    if (timeslot.getBreak_timeslot() == 1) {
      holder.timeslotTitleText.setTypeface(Typeface.DEFAULT_BOLD);
    } else {
      holder.timeslotTitleText.setTypeface(Typeface.DEFAULT);
    }
    holder.pdfIcon.setVisibility(timeslot.getSlide() != null ? View.VISIBLE : View.GONE);
    // The slide travels in the icon's tag to onClickPDF, which reads it back on tap.
    holder.pdfIcon.setTag(timeslot.getSlide());
  }

  @Override
  public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
    // Header rows get the section layout and all other view types get the item layout.
    View v = LayoutInflater.from(parent.getContext())
            .inflate(viewType == VIEW_TYPE_HEADER ? R.layout.listitem_congress_section :
                            R.layout.listitem_congress_item, parent, false);
    return new MainVH((ViewGroup) v);
  }

  /**
   * Inner, not static, so the click handler can start the activity through the adapter's fragment.
   */
  public class MainVH extends AbstractViewHolder {
    @Nullable
    @BindView(R.id.timeslot_date_text)
    protected TextView timeslotDateText;
    @Nullable
    @BindView(R.id.timeslot_title_text)
    protected TextView timeslotTitleText;
    @Nullable
    @BindView(R.id.timeslot_speaker_text)
    protected TextView timeslotSpeakerText;
    @Nullable
    @BindView(R.id.section_title_text)
    protected TextView sectionTitleText;
    @Nullable
    @BindView(R.id.section_description_text)
    protected TextView sectionDescriptionText;
    @Nullable
    @BindView(R.id.section_speaker_text)
    protected TextView sectionPersonText;
    @Nullable
    @BindView(R.id.section_date_text)
    protected TextView sectionDateText;
    @Nullable
    @BindView(R.id.section_time_text)
    protected TextView sectionTimeText;
    @Nullable
    @BindView(R.id.pdf_icon)
    protected ImageView pdfIcon;

    public MainVH(ViewGroup itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Optional
    @OnClick(R.id.pdf_icon)
    public void onClickPDF() {
      CMSFile slide = (CMSFile) pdfIcon.getTag();
      Intent slideIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getSlideUrl(slide)));
      fragment.startActivity(slideIntent);
    }

    /**
     * Joins the CMS base URL and the slide's own path by plain concatenation, without adding a
     * separator.
     */
    private String getSlideUrl(CMSFile slide) {
      return BackendClient.getCMSBaseUrl() + slide.getUrl();
    }
  }
}
