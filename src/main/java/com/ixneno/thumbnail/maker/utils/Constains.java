/*
 * Supplies fixed catalogues as plain Java lists of file names: adjustment tools, watermarks,
 * effects, filters and fifteen background categories. Every list is rebuilt on each call, so a
 * caller may change what it gets back. getThumnailCategoryList and getThumbanailsCategoryWiseImage
 * share one ordering: the category at list index n has its ten images at pos_id n, and each
 * category's cover is one of those ten. getBitmapFromAsset decodes a named asset into a Bitmap,
 * and getRootPath gives the app folder on external storage. The static thumbnail_categoryModel
 * field is overwritten each time the category list is built.
 */
package com.ixneno.thumbnail.maker.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.models.SettingModel;
import com.ixneno.thumbnail.maker.models.Thumbnail_Category_Model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Holds only static members, and most of its int codes are public and non-final, so any class can
 * reassign them at run time and every reader sees the change.
 */
public class Constains {

    /**
     * Request code 105; no other code declared here uses this value.
     */
    public static int EASY_IMAGE_CODE = 105;
    public static int GALARY_OPEN_CODE = 1001;
    public static int CAMARA_OPEN_CODE = 1001;
    /**
     * SHARPNESS through ROTATE equal the positions of the matching entries in getSettingTitle: 1
     * is Sharpness, 4 is Vignette and 7 is Rotate.
     */
    public static int SHARPNESS = 1;
    public static int SATURATION = 2;
    public static int CONTRAST = 3;
    public static int VIGNETTE = 4;
    public static int ROTATEX = 5;
    public static int ROTATEY = 6;
    public static int ROTATE = 7;
    /**
     * Left unassigned, so it takes Java's default of 0, which is the position of the Brightness
     * entry in getSettingTitle.
     */
    public static int BRIGHTNESS;
    /**
     * BG_CODE and BG_CODE_IMAGE are the consecutive values 2011 and 2012, apart from the other
     * codes in this class.
     */
    public static int BG_CODE = 2011;
    /**
     * Shared scratch reference that getThumnailCategoryList reassigns for each category it builds.
     * It is null until that method first runs. Afterwards it points to the last category built,
     * the wood entry.
     */
    public static Thumbnail_Category_Model thumbnail_categoryModel;
    public static int BG_CODE_IMAGE = 2012;
    public static int GALLERY_CLICK = 1;
    public static int CAMERA_CLICK = 2;
    public static int CREATION_CLICK = 3;
    /**
     * Only this code is final, so only it is a compile-time constant that can be a switch case
     * label. The non-final ints above cannot be used that way and may be reassigned.
     */
    public static final int CHOOSE_BG = 4;

    /**
     * Builds eight new SettingModel entries in a fixed order, from Brightness at position 0 to
     * Rotate at 7, so each position lines up with the int codes above. Only the first entry starts
     * selected, which gives the list an initial selection. Each call returns new objects, so
     * toggling selection in one list has no effect on a later call. Drawable values are file-name
     * strings, not resource ids.
     */
    public static ArrayList<SettingModel> getSettingTitle() {
        ArrayList<SettingModel> arrayList = new ArrayList<>();
        SettingModel adsettingModel = new SettingModel();
        adsettingModel.setText("Brightness");
        adsettingModel.setDrawable("sun.png");
        adsettingModel.setSelectedpos(true);
        arrayList.add(adsettingModel);
        // The local variable is reused, but a new model is created before each group of setters,
        // so every list entry is a distinct object. Without the new, all eight entries would be
        // one object holding the last values set.
        adsettingModel = new SettingModel();
        adsettingModel.setText("Sharpness");
        adsettingModel.setDrawable("sharpness.png");
        adsettingModel.setSelectedpos(false);
        arrayList.add(adsettingModel);
        adsettingModel = new SettingModel();
        adsettingModel.setText("Saturation");
        adsettingModel.setDrawable("saturation.png");
        adsettingModel.setSelectedpos(false);
        arrayList.add(adsettingModel);
        adsettingModel = new SettingModel();
        adsettingModel.setText("Contrast");
        adsettingModel.setDrawable("contrast.png");
        adsettingModel.setSelectedpos(false);
        arrayList.add(adsettingModel);
        adsettingModel = new SettingModel();
        adsettingModel.setText("Vignette");
        adsettingModel.setDrawable("vignette.png");
        adsettingModel.setSelectedpos(false);
        arrayList.add(adsettingModel);
        adsettingModel = new SettingModel();
        adsettingModel.setText("Rotate X");
        adsettingModel.setDrawable("ic_rotate_x.png");
        adsettingModel.setSelectedpos(false);
        arrayList.add(adsettingModel);
        adsettingModel = new SettingModel();
        adsettingModel.setText("Rotate y");
        adsettingModel.setDrawable("ic_rotate_y.png");
        adsettingModel.setSelectedpos(false);
        arrayList.add(adsettingModel);
        adsettingModel = new SettingModel();
        adsettingModel.setText("Rotate");
        adsettingModel.setDrawable("ic_rotate_z.png");
        adsettingModel.setSelectedpos(false);
        arrayList.add(adsettingModel);
        return arrayList;
    }

    /**
     * Returns sixty names in order, with position i holding img(i+1).png: position 0 is img1.png
     * and position 59 is img60.png.
     */
    public static ArrayList<String> getWaterMarkList() {
        ArrayList<String> arrayList = new ArrayList<>();
        // add(index, element) with an index equal to the current size simply appends. Each index
        // here must follow on from the last: a gap throws IndexOutOfBoundsException, and a
        // repeated index inserts and shifts the later names.
        arrayList.add(0, "img1.png");
        arrayList.add(1, "img2.png");
        arrayList.add(2, "img3.png");
        arrayList.add(3, "img4.png");
        arrayList.add(4, "img5.png");
        arrayList.add(5, "img6.png");
        arrayList.add(6, "img7.png");
        arrayList.add(7, "img8.png");
        arrayList.add(8, "img9.png");
        arrayList.add(9, "img10.png");
        arrayList.add(10, "img11.png");
        arrayList.add(11, "img12.png");
        arrayList.add(12, "img13.png");
        arrayList.add(13, "img14.png");
        arrayList.add(14, "img15.png");
        arrayList.add(15, "img16.png");
        arrayList.add(16, "img17.png");
        arrayList.add(17, "img18.png");
        arrayList.add(18, "img19.png");
        arrayList.add(19, "img20.png");
        arrayList.add(20, "img21.png");
        arrayList.add(21, "img22.png");
        arrayList.add(22, "img23.png");
        arrayList.add(23, "img24.png");
        arrayList.add(24, "img25.png");
        arrayList.add(25, "img26.png");
        arrayList.add(26, "img27.png");
        arrayList.add(27, "img28.png");
        arrayList.add(28, "img29.png");
        arrayList.add(29, "img30.png");
        arrayList.add(30, "img31.png");
        arrayList.add(31, "img32.png");
        arrayList.add(32, "img33.png");
        arrayList.add(33, "img34.png");
        arrayList.add(34, "img35.png");
        arrayList.add(35, "img36.png");
        arrayList.add(36, "img37.png");
        arrayList.add(37, "img38.png");
        arrayList.add(38, "img39.png");
        arrayList.add(39, "img40.png");
        arrayList.add(40, "img41.png");
        arrayList.add(41, "img42.png");
        arrayList.add(42, "img43.png");
        arrayList.add(43, "img44.png");
        arrayList.add(44, "img45.png");
        arrayList.add(45, "img46.png");
        arrayList.add(46, "img47.png");
        arrayList.add(47, "img48.png");
        arrayList.add(48, "img49.png");
        arrayList.add(49, "img50.png");
        arrayList.add(50, "img51.png");
        arrayList.add(51, "img52.png");
        arrayList.add(52, "img53.png");
        arrayList.add(53, "img54.png");
        arrayList.add(54, "img55.png");
        arrayList.add(55, "img56.png");
        arrayList.add(56, "img57.png");
        arrayList.add(57, "img58.png");
        arrayList.add(58, "img59.png");
        arrayList.add(59, "img60.png");
        return arrayList;
    }

    /**
     * Returns thirty names, ef0 to ef29, where position i holds the name numbered i. Numbering
     * starts at 0 here, unlike the watermark and filter names.
     */
    public static ArrayList<String> getEffectList() {
        ArrayList<String> list = new ArrayList<>();

        list.add(0, "ef0.jpg");
        list.add(1, "ef1.jpg");
        list.add(2, "ef2.jpg");
        list.add(3, "ef3.jpg");
        list.add(4, "ef4.jpg");
        list.add(5, "ef5.jpg");
        list.add(6, "ef6.jpg");
        list.add(7, "ef7.jpg");
        list.add(8, "ef8.jpg");
        list.add(9, "ef9.jpg");
        list.add(10, "ef10.jpg");
        list.add(11, "ef11.jpg");
        list.add(12, "ef12.jpg");
        list.add(13, "ef13.jpg");
        list.add(14, "ef14.jpg");
        list.add(15, "ef15.jpg");
        list.add(16, "ef16.jpg");
        list.add(17, "ef17.jpg");
        list.add(18, "ef18.jpg");
        list.add(19, "ef19.jpg");
        list.add(20, "ef20.jpg");
        list.add(21, "ef21.jpg");
        list.add(22, "ef22.jpg");
        list.add(23, "ef23.jpg");
        list.add(24, "ef24.jpg");
        list.add(25, "ef25.jpg");
        list.add(26, "ef26.jpg");
        list.add(27, "ef27.jpg");
        list.add(28, "ef28.jpg");
        // This last entry ends in .png while the others end in .jpg, and a name must match the
        // asset file exactly, extension included, for the file to be opened.
        list.add(29, "ef29.png");
        return list;
    }

    /**
     * Returns thirty-six entries whose order does not follow the numbers in the names. filter3 to
     * filter10 fill positions 1 to 8, filter1 and filter2 sit at 9 and 10, and filter11 to
     * filter35 match their positions 11 to 35.
     */
    public static ArrayList<String> getFilterList() {
        ArrayList<String> adapterlist = new ArrayList<>();

        // Position 0 holds null instead of a name, so any code reading this list must test for
        // null before treating an entry as a file name. The null still counts toward the size of
        // 36.
        adapterlist.add(0, null);
        adapterlist.add(1, "filter3.png");
        adapterlist.add(2, "filter4.png");
        adapterlist.add(3, "filter5.png");
        adapterlist.add(4, "filter6.png");
        adapterlist.add(5, "filter7.png");
        adapterlist.add(6, "filter8.png");
        adapterlist.add(7, "filter9.png");
        adapterlist.add(8, "filter10.png");
        adapterlist.add(9, "filter1.png");
        adapterlist.add(10, "filter2.png");
        adapterlist.add(11, "filter11.png");
        adapterlist.add(12, "filter12.png");
        adapterlist.add(13, "filter13.png");
        adapterlist.add(14, "filter14.png");
        adapterlist.add(15, "filter15.png");
        adapterlist.add(16, "filter16.png");
        adapterlist.add(17, "filter17.png");
        adapterlist.add(18, "filter18.png");
        adapterlist.add(19, "filter19.png");
        adapterlist.add(20, "filter20.png");
        adapterlist.add(21, "filter21.png");
        adapterlist.add(22, "filter22.png");
        adapterlist.add(23, "filter23.png");
        adapterlist.add(24, "filter24.png");
        adapterlist.add(25, "filter25.png");
        adapterlist.add(26, "filter26.png");
        adapterlist.add(27, "filter27.png");
        adapterlist.add(28, "filter28.png");
        adapterlist.add(29, "filter29.png");
        adapterlist.add(30, "filter30.png");
        adapterlist.add(31, "filter31.png");
        adapterlist.add(32, "filter32.png");
        adapterlist.add(33, "filter33.png");
        adapterlist.add(34, "filter34.png");
        adapterlist.add(35, "filter35.png");
        return adapterlist;
    }


    /**
     * Maps a category position to its ten background names. pos_id 0 to 14 follow the same order
     * as getThumnailCategoryList, so for example pos_id 3 returns cat1.jpg to cat10.jpg. Any other
     * value, negative or 15 and above, returns null rather than an empty list, so callers must
     * check for null.
     */
    public static ArrayList<String> getThumbanailsCategoryWiseImage(int pos_id) {
        // Each branch creates and returns its own list, so no list object is shared between calls
        // or between categories.
        if (pos_id == 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "birthday1.jpg");
            arrayList.add(1, "birthday2.jpg");
            arrayList.add(2, "birthday3.jpg");
            arrayList.add(3, "birthday4.jpg");
            arrayList.add(4, "birthday5.jpg");
            arrayList.add(5, "birthday6.jpg");
            arrayList.add(6, "birthday7.jpg");
            // This one name uses the .jpeg extension, unlike the other birthday names.
            arrayList.add(7, "birthday8.jpeg");
            arrayList.add(8, "birthday9.jpg");
            arrayList.add(9, "birthday10.jpg");
            return arrayList;

        } else if (pos_id == 1) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "abstract1.jpg");
            arrayList.add(1, "abstract2.jpg");
            arrayList.add(2, "abstract3.jpg");
            arrayList.add(3, "abstract4.jpg");
            arrayList.add(4, "abstract5.jpg");
            arrayList.add(5, "abstract6.jpg");
            arrayList.add(6, "abstract7.jpg");
            arrayList.add(7, "abstract8.jpg");
            arrayList.add(8, "abstract9.jpg");
            arrayList.add(9, "abstract10.jpg");
            return arrayList;

        } else if (pos_id == 2) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "brick1.jpg");
            arrayList.add(1, "brick2.jpg");
            arrayList.add(2, "brick3.jpg");
            arrayList.add(3, "brick4.jpg");
            arrayList.add(4, "brick5.jpg");
            arrayList.add(5, "brick6.jpg");
            arrayList.add(6, "brick7.jpg");
            arrayList.add(7, "brick8.jpg");
            arrayList.add(8, "brick9.jpg");
            arrayList.add(9, "brick10.jpg");
            return arrayList;

        } else if (pos_id == 3) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "cat1.jpg");
            arrayList.add(1, "cat2.jpg");
            arrayList.add(2, "cat3.jpg");
            arrayList.add(3, "cat4.jpg");
            arrayList.add(4, "cat5.jpg");
            arrayList.add(5, "cat6.jpg");
            arrayList.add(6, "cat7.jpg");
            arrayList.add(7, "cat8.jpg");
            arrayList.add(8, "cat9.jpg");
            arrayList.add(9, "cat10.jpg");
            return arrayList;

        } else if (pos_id == 4) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "chevron1.jpg");
            arrayList.add(1, "chevron2.jpg");
            arrayList.add(2, "chevron3.jpg");
            arrayList.add(3, "chevron4.jpg");
            arrayList.add(4, "chevron5.jpg");
            arrayList.add(5, "chevron6.jpg");
            arrayList.add(6, "chevron7.jpg");
            arrayList.add(7, "chevron8.jpg");
            arrayList.add(8, "chevron9.jpg");
            arrayList.add(9, "chevron10.jpg");
            return arrayList;

        } else if (pos_id == 5) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "dog1.jpg");
            arrayList.add(1, "dog2.jpg");
            arrayList.add(2, "dog3.jpg");
            arrayList.add(3, "dog4.jpg");
            arrayList.add(4, "dog5.jpg");
            arrayList.add(5, "dog6.jpg");
            arrayList.add(6, "dog7.jpg");
            arrayList.add(7, "dog8.jpg");
            arrayList.add(8, "dog9.jpg");
            arrayList.add(9, "dog10.jpg");
            return arrayList;

        } else if (pos_id == 6) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "fall1.jpg");
            arrayList.add(1, "fall2.jpg");
            arrayList.add(2, "fall3.jpg");
            arrayList.add(3, "fall4.jpg");
            arrayList.add(4, "fall5.jpg");
            arrayList.add(5, "fall6.jpg");
            arrayList.add(6, "fall7.jpg");
            arrayList.add(7, "fall8.jpg");
            arrayList.add(8, "fall9.jpg");
            arrayList.add(9, "fall10.jpg");
            return arrayList;

        } else if (pos_id == 7) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "flower1.jpg");
            arrayList.add(1, "flower2.jpg");
            arrayList.add(2, "flower3.jpg");
            arrayList.add(3, "flower4.jpg");
            arrayList.add(4, "flower5.jpg");
            arrayList.add(5, "flower6.jpg");
            arrayList.add(6, "flower7.jpg");
            arrayList.add(7, "flower8.jpg");
            arrayList.add(8, "flower9.jpg");
            arrayList.add(9, "flower10.jpg");
            return arrayList;

        } else if (pos_id == 8) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "gitter1.jpg");
            arrayList.add(1, "gitter2.jpg");
            arrayList.add(2, "gitter3.jpg");
            arrayList.add(3, "gitter4.jpg");
            arrayList.add(4, "gitter5.jpg");
            arrayList.add(5, "gitter6.jpg");
            arrayList.add(6, "gitter7.jpg");
            arrayList.add(7, "gitter8.jpg");
            arrayList.add(8, "gitter9.jpg");
            arrayList.add(9, "gitter10.jpg");
            return arrayList;

        } else if (pos_id == 9) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "halloween1.jpg");
            arrayList.add(1, "halloween2.jpg");
            arrayList.add(2, "halloween3.jpg");
            arrayList.add(3, "halloween4.jpg");
            arrayList.add(4, "halloween5.jpg");
            arrayList.add(5, "halloween6.jpg");
            arrayList.add(6, "halloween7.jpg");
            arrayList.add(7, "halloween8.jpg");
            arrayList.add(8, "halloween9.jpg");
            arrayList.add(9, "halloween10.jpg");
            return arrayList;

        } else if (pos_id == 10) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "hipster1.jpg");
            arrayList.add(1, "hipster2.jpg");
            arrayList.add(2, "hipster3.jpg");
            arrayList.add(3, "hipster4.jpg");
            arrayList.add(4, "hipster5.jpg");
            arrayList.add(5, "hipster6.jpg");
            arrayList.add(6, "hipster7.jpg");
            arrayList.add(7, "hipster8.jpg");
            arrayList.add(8, "hipster9.jpg");
            arrayList.add(9, "hipster10.jpg");
            return arrayList;

        } else if (pos_id == 11) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "love1.jpg");
            arrayList.add(1, "love2.jpg");
            arrayList.add(2, "love3.jpg");
            arrayList.add(3, "love4.jpg");
            arrayList.add(4, "love5.jpg");
            arrayList.add(5, "love6.jpg");
            arrayList.add(6, "love7.jpg");
            arrayList.add(7, "love8.jpg");
            arrayList.add(8, "love9.jpg");
            arrayList.add(9, "love10.jpg");
            return arrayList;

        } else if (pos_id == 12) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "party1.jpg");
            arrayList.add(1, "party2.jpg");
            arrayList.add(2, "party3.jpg");
            arrayList.add(3, "party4.jpg");
            arrayList.add(4, "party5.jpg");
            arrayList.add(5, "party6.jpg");
            arrayList.add(6, "party7.jpg");
            arrayList.add(7, "party8.jpg");
            arrayList.add(8, "party9.jpg");
            arrayList.add(9, "party10.jpg");
            return arrayList;

        } else if (pos_id == 13) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "retro1.jpg");
            arrayList.add(1, "retro2.jpg");
            arrayList.add(2, "retro3.jpg");
            arrayList.add(3, "retro4.jpg");
            arrayList.add(4, "retro5.jpg");
            arrayList.add(5, "retro6.jpg");
            arrayList.add(6, "retro7.jpg");
            arrayList.add(7, "retro8.jpg");
            arrayList.add(8, "retro9.jpg");
            arrayList.add(9, "retro10.jpg");
            return arrayList;

        } else if (pos_id == 14) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(0, "wood1.jpg");
            arrayList.add(1, "wood2.jpg");
            arrayList.add(2, "wood3.jpg");
            arrayList.add(3, "wood4.jpg");
            arrayList.add(4, "wood5.jpg");
            arrayList.add(5, "wood6.jpg");
            arrayList.add(6, "wood7.jpg");
            arrayList.add(7, "wood8.jpg");
            arrayList.add(8, "wood9.jpg");
            arrayList.add(9, "wood10.jpg");
            return arrayList;
        }

        // Reached for any pos_id outside 0 to 14, for example 15 or -1.
        return null;
    }


    /**
     * Builds the fifteen categories in the order getThumbanailsCategoryWiseImage expects for
     * pos_id. Each display name is read from string resources through the given Context, which
     * must therefore not be null. Each cover image is one of the ten names the matching pos_id
     * returns, such as cat7.jpg at position 3. The models are written through the shared static
     * field, so after the call that field refers to the wood entry at position 14.
     */
    public static ArrayList<Thumbnail_Category_Model> getThumnailCategoryList(Context context) {
        ArrayList<Thumbnail_Category_Model> arrayList = new ArrayList<>();
        // A new model is assigned before each group of setters. This keeps the fifteen list
        // entries distinct even though every one passes through the same static reference.
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_BIRTHDAY));
        Constains.thumbnail_categoryModel.setCategoryimg("birthday1.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_ABSTRACT));
        Constains.thumbnail_categoryModel.setCategoryimg("abstract10.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_BRICKS));
        Constains.thumbnail_categoryModel.setCategoryimg("brick8.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_CATS));
        Constains.thumbnail_categoryModel.setCategoryimg("cat7.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_CHEVRON));
        Constains.thumbnail_categoryModel.setCategoryimg("chevron5.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_DOGS));
        Constains.thumbnail_categoryModel.setCategoryimg("dog4.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_FALL));
        Constains.thumbnail_categoryModel.setCategoryimg("fall1.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_FLOWER));
        Constains.thumbnail_categoryModel.setCategoryimg("flower1.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_GITTER));
        Constains.thumbnail_categoryModel.setCategoryimg("gitter1.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_HALLOWEEN));
        Constains.thumbnail_categoryModel.setCategoryimg("halloween1.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_HIPSTER));
        Constains.thumbnail_categoryModel.setCategoryimg("hipster5.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_LOVE));
        Constains.thumbnail_categoryModel.setCategoryimg("love3.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_PARTY));
        Constains.thumbnail_categoryModel.setCategoryimg("party1.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_RETRO));
        Constains.thumbnail_categoryModel.setCategoryimg("retro1.jpg");
        arrayList.add(thumbnail_categoryModel);
        Constains.thumbnail_categoryModel = new Thumbnail_Category_Model();
        Constains.thumbnail_categoryModel.setCategoryname(context.getString(R.string.CAT_WOOD));
        Constains.thumbnail_categoryModel.setCategoryimg("wood3.jpg");
        arrayList.add(thumbnail_categoryModel);
        return arrayList;
    }

    /**
     * Builds the app folder path from the external storage root, a slash and the folder_name
     * string resource. If the folder is missing, it is created along with any missing parents. The
     * path is returned whether or not mkdirs succeeds, because its boolean result is not checked,
     * so callers that write there should still expect the directory might not exist.
     */
    public static String getRootPath(Context context) {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.folder_name));
        // The existence check skips the creation step on repeated calls once the folder is
        // present.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * Opens the named file from the app's assets and decodes it into a Bitmap. A name that cannot
     * be opened lands in the IOException branch and returns null. BitmapFactory.decodeStream also
     * returns null for data it cannot decode, so callers must handle null in both cases.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        // Try-with-resources closes the asset stream once decoding finishes or fails, so no stream
        // is left open.
        try (InputStream in = assetManager.open(strName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

}
