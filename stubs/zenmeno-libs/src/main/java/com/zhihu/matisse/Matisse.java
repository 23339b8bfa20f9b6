/* Stand-in for Matisse (com.zhihu.matisse), which no registry serves: only the members this app calls. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The picture picker. Here it hands the choice to the phone's own picker (ACTION_GET_CONTENT for
 * the chosen image types, several at once when more than one may be chosen); obtainResult reads
 * the pictures that picker returns.
 */
public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(mimeTypes);
    }

    /** The pictures chosen, from a result of forResult. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public final class SelectionCreator {
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        SelectionCreator(Set<MimeType> mimeTypes) {
            this.mimeTypes = mimeTypes;
        }

        /** Numbered selection marks belong to the library's own grid, which is not shown here. */
        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        public SelectionCreator spanCount(int spanCount) {
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        /** The phone's picker loads its own pictures. */
        public SelectionCreator imageEngine(ImageEngine imageEngine) {
            return this;
        }

        public void forResult(int requestCode) {
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.mimeTypeName;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, types)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
