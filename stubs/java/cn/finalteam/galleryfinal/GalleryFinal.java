// Stand-in for the GalleryFinal photo picker (cn.finalteam.galleryfinal, not on Maven Central).
// The device's gallery is replaced by a file the run names: system property "stub.gallery.photo".
package cn.finalteam.galleryfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    /** System property naming the photo that the stand-in "picks". */
    public static final String PHOTO_PROPERTY = "stub.gallery.photo";

    /**
     * Picks one photo: hands the file named by {@link #PHOTO_PROPERTY} to the callback as a one
     * element list, or reports "没有选择照片" when it is unset or the file does not exist.
     */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        String path = System.getProperty(PHOTO_PROPERTY);
        if (path == null || path.length() == 0 || !new File(path).isFile()) {
            callback.onHanlderFailure(requestCode, "没有选择照片");
            return;
        }
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(path);
        List<PhotoInfo> list = new ArrayList<>();
        list.add(info);
        callback.onHanlderSuccess(requestCode, list);
    }

    /** Result of a pick. */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
