/*
 * Lists partners from a plain List, mixing partner rows that show a logo with separator rows,
 * chosen by each item's own view type. getItemViewType reports that type, and onCreateViewHolder
 * inflates the matching layout and holder subclass. showProgressBar and updateCellViews then
 * branch on the holder's class. Partner rows keep the partner as the container's tag for
 * openPartnerDetails, while separator rows only show or hide their text by position.
 */
package de.oblenia.vopm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.glide.GlideUtil;
import de.oblenia.vopm.model.Partner;
import de.oblenia.vopm.ui.activity.DetailActivity_;
import de.oblenia.vopm.ui.fragment.PartnerFragment;

import java.util.List;

public class PartnerAdapter extends AbstractListAdapter<Partner,PartnerAdapter.ViewHolder> {
    /**
     * Used to start the detail screen and to load logos.
     */
    private final PartnerFragment fragment;

    public PartnerAdapter(List<Partner> items, PartnerFragment fragment) {
        super(items);
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // A partner view type inflates a partner row; any other value inflates a separator.
        if (viewType == Partner.VIEWTYPE_PARTNER) {
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_partner, parent, false);
            return new ViewHolderPartner((ViewGroup) view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_partner_separator, parent, false);
            return new ViewHolderSeparator((ViewGroup) view);
        }
    }

    @Override
    protected void showProgressBar(ViewHolder holder, int position) {
        // Separators have no progress bar, so the loading state leaves them as they are.
        if (holder instanceof ViewHolderPartner) {
            ((ViewHolderPartner) holder).progressBar.setVisibility(View.VISIBLE);
            ((ViewHolderPartner) holder).listItemContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Separator rows are entries of the same list, so the list must hold separator items wherever
     * a separator should appear, and positions count them too.
     */
    @Override
    public int getItemViewType(int position) {
        // The item's own view type decides, and it must match the check in onCreateViewHolder.
        return listItems.get(position).getViewType();
    }

    @Override
    protected void updateCellViews(ViewHolder holder, Partner partner, int position) {
        // The adapter creates only these two holder kinds, so a holder failing this check is a
        // separator and the cast in the else branch holds; for example, separators at positions 0
        // and 3 hide their text while one at position 4 shows it.
        if (holder instanceof ViewHolderPartner) {
            ((ViewHolderPartner) holder).progressBar.setVisibility(View.GONE);
            ((ViewHolderPartner) holder).listItemContainer.setVisibility(View.VISIBLE);
            ((ViewHolderPartner) holder).listItemContainer.setTag(partner);
            // The logo is loaded on every fill, so a recycled row's image view is given this
            // partner's logo.
            GlideUtil.loadImageIntoView(fragment, partner.getLogo(), ((ViewHolderPartner) holder).logoImage);
        } else {
            // separator text is shown only on even positions after the first one
            if (position != 0 && position % 2 == 0) {
                ((ViewHolderSeparator) holder).separatorText.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderSeparator) holder).separatorText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared base so the adapter can be typed over both row kinds; it binds no views itself.
     */
    public class ViewHolder extends AbstractViewHolder {

        public ViewHolder(ViewGroup container) {
            super(container);
        }
    }

    public class ViewHolderPartner extends ViewHolder {
        @BindView(R.id.list_item_container)
        protected View listItemContainer;
        @BindView(R.id.partner_progress_bar)
        protected View progressBar;
        @BindView(R.id.partner_logo_image)
        protected ImageView logoImage;

        public ViewHolderPartner(ViewGroup container) {
            super(container);
            ButterKnife.bind(this, container);
        }

        @OnClick(R.id.list_item_container)
        protected void openPartnerDetails() {
            // The partner comes from the tag set in updateCellViews, so a click opens the partner
            // shown in that row.
            DetailActivity_.intent(fragment).partner((Partner) listItemContainer.getTag()).start();
        }
    }

    public class ViewHolderSeparator extends ViewHolder {
        @BindView(R.id.separator_text)
        protected TextView separatorText;

        public ViewHolderSeparator(ViewGroup container) {
            super(container);
            ButterKnife.bind(this, container);
        }
    }

}
