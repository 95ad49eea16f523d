/*
 * Banner image loader that hands each path to an `ImageManager`. String paths load as URLs,
 * Integer paths load as resource ids, and any other type is ignored.
 */
package com.bridarex.flyhorse_operator.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bridarex.library.manager.ImageManager;
import com.youth.banner.loader.ImageLoader;

public class Glideloader extends ImageLoader{

    /**
     * Built lazily on the first call and reused afterwards, so it keeps the context from that
     * first call.
     */
    private ImageManager manager= null ;
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        if(manager == null){
            manager = new ImageManager(context);
        }
        if(path instanceof String){
            manager.loadUrlImage((String)path,imageView);
        }else if(path instanceof Integer){
            manager.loadResImage((Integer)path,imageView);
        }
    }
}
