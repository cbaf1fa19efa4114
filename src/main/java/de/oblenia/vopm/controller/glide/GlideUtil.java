package de.oblenia.vopm.controller.glide;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.model.CMSFile;

/**
 * Loads CMS images into views with Glide, tied to the fragment's lifecycle.
 */
public class GlideUtil {

    public static void loadImageIntoView(Fragment fragment, CMSFile image, ImageView imageView) {
        // A null image leaves the view unchanged. getUrl must not start with '/', or the
        // concatenated url gets a double slash after cms/.
        if (image == null) {
            return;
        }
        // CMS file urls are relative to the CMS base url.
        Glide.with(fragment).load(BackendClient.getCMSBaseUrl() + image.getUrl()).into(imageView);
    }
}
