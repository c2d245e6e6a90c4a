/*
 * Supplies the app's selectable fonts in two directions: as an ordered list of models that pair a
 * display name with a Typeface, and as a reverse lookup from a Typeface to its index in that list.
 * Both fontList and getActualPos get their Typefaces through getFont. Its static cache, keyed by
 * resource id, makes every request for one font return the same instance. getActualPos matches by
 * reference and depends on that shared instance, so the two methods must keep the same font order.
 * All state is static and is shared across every caller in the process.
 */
package com.ixneno.thumbnail.maker.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;

import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.models.FontFamilyModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All members are static, so callers use the catalog without creating an instance.
 */
public class FontClass {


    static HashMap<String, Typeface> fontHashMap;


    /**
     * These are the display names that fontList writes into each model. They are not final, so
     * anything that reassigns one changes the label written by later fontList calls.
     */
    public static String robotoRegular="Roboto Regular";
    public  static  String latoRegular="Lato Regular";
     public  static  String andlsoRegular="Andlso Regular";
    public  static  String gabriola="Gabriola";
    public  static  String monotype_corsiva="Monotype Corsiva";
    public  static  String poppins_egular="Poppins Regular";
    public  static  String sourcesanspro_egular="SourceSansPro Regular";
    public  static  String vijaya="Vijaya";
    public  static  String caviarDreamsRegular="CaviarDreams Regular";
    public  static  String katibehRegular="Katibeh Regular";
    public  static  String quickSandRegular="QuickSand Regular";
    public  static  String sofiaRegular="Sofia Regular";
    public  static  String algore="Algore";
    public  static  String anydore="Anydore";
    public  static  String bitterbold="Bitter Bold";
    public  static  String drimeher="Drime Her";
    public  static  String elise_blcak="Elise Black";
    public  static  String josefins="JosefinSans";
    public  static  String lato_bold="Lato Bold";
    public  static  String MOHAVE_BoldItalic="Mohave BoldItalic";
    public  static  String Pique="Pique";
    public  static  String popinsbold="Poppins Bold";
    public  static  String quicksandbold="Quicksand Bold";
    public  static  String railway_regular="Railway Regular";
    public  static  String sofiapro="Sofia Pro Light";
    public  static  String source_sanse_pro_black="SourceSansPro Black";
    public  static  String verdanaz="Verdanaz";



    /**
     * fontList reuses this as a scratch reference for each entry. Every block assigns a new model
     * before setting it, so the list holds separate objects. After a call, the field is left
     * pointing at the last entry, Verdanaz.
     */
    public  static FontFamilyModel fontFamilyModel;

    /**
     * Builds a fresh list of 27 models, one per font, in a fixed order. Each entry's index is the
     * value getActualPos returns for its Typeface, so inserting, removing or moving an entry here
     * needs the same change there. The fonts come through getFont, which loads each only once.
     */
    public static ArrayList<FontFamilyModel> fontList(Context context)
    {
        // Each call builds a new list, so one caller can add to or remove from its list without
        // touching another's. The Typeface objects inside are the shared cached instances, though.
        ArrayList<FontFamilyModel> fontData=new ArrayList<>();
        fontHashMap =new HashMap<>();


        // Blocks are appended in position order, from Roboto Regular at 0 to Verdanaz at 26. For
        // example, the ninth block, CaviarDreams, lands at index 8, which matches the
        // caviardreams_regular branch in getActualPos.
        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(robotoRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.roboto_regular));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(latoRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.lato_regular));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(andlsoRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.andlso));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(gabriola);
        fontFamilyModel.setTypeface(getFont(context, R.font.gabriola));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(monotype_corsiva);
        fontFamilyModel.setTypeface(getFont(context, R.font.monotype_corsiva));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(poppins_egular);
        fontFamilyModel.setTypeface(getFont(context, R.font.poppins_egular));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(sourcesanspro_egular);
        fontFamilyModel.setTypeface(getFont(context, R.font.sourcesanspro_egular));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(vijaya);
        fontFamilyModel.setTypeface(getFont(context, R.font.vijaya));
        fontData.add(fontFamilyModel);


        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(caviarDreamsRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.caviardreams_regular));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(katibehRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.katibeh_regular));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(quickSandRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.quicksand_regular));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(sofiaRegular);
        fontFamilyModel.setTypeface(getFont(context, R.font.sofia_regular));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(algore);
        fontFamilyModel.setTypeface(getFont(context, R.font.algore));
        fontData.add(fontFamilyModel);


        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(anydore);
        fontFamilyModel.setTypeface(getFont(context, R.font.anydore));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(bitterbold);
        fontFamilyModel.setTypeface(getFont(context, R.font.bitter_bold));
        fontData.add(fontFamilyModel);


        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(drimeher);
        fontFamilyModel.setTypeface(getFont(context, R.font.drime_her));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(elise_blcak);
        fontFamilyModel.setTypeface(getFont(context, R.font.elsie_black));
        fontData.add(fontFamilyModel);

        // The label says JosefinSans, but the loaded resource is josefinsans_bolditalic.
        // getActualPos checks that same resource id at position 17, so the two still agree.
        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(josefins);
        fontFamilyModel.setTypeface(getFont(context, R.font.josefinsans_bolditalic));
        fontData.add(fontFamilyModel);


        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(lato_bold);
        fontFamilyModel.setTypeface(getFont(context, R.font.lato_bold));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(MOHAVE_BoldItalic);
        fontFamilyModel.setTypeface(getFont(context, R.font.mohave_bolditalic));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(Pique);
        fontFamilyModel.setTypeface(getFont(context, R.font.pique));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(popinsbold);
        fontFamilyModel.setTypeface(getFont(context, R.font.poppins_bold));
        fontData.add(fontFamilyModel);


        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(quicksandbold);
        fontFamilyModel.setTypeface(getFont(context, R.font.quicksand_bold));
        fontData.add(fontFamilyModel);



        // The label reads Railway Regular while the resource is raleway_regular. Position 23 uses
        // the raleway_regular id in both methods.
        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(railway_regular);
        fontFamilyModel.setTypeface(getFont(context, R.font.raleway_regular));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(sofiapro);
        fontFamilyModel.setTypeface(getFont(context, R.font.sofiapro_light));
        fontData.add(fontFamilyModel);

        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(source_sanse_pro_black);
        fontFamilyModel.setTypeface(getFont(context, R.font.sourcesanspro_black));
        fontData.add(fontFamilyModel);


        fontFamilyModel =new FontFamilyModel();
        fontFamilyModel.setFontfamily(verdanaz);
        fontFamilyModel.setTypeface(getFont(context, R.font.verdanaz));
        fontData.add(fontFamilyModel);


        // The list always holds 27 entries, because every block above adds exactly one.
        return fontData;
    }

    /**
     * Each font is loaded once and its Typeface kept for good: ResourcesCompat's own cache holds
     * only 16 fonts, so it would hand out new instances that getActualPos can't match.
     */
    private static final HashMap<Integer, Typeface> loadedFonts = new HashMap<>();

    /**
     * The cache is keyed only by resource id. The Context is used only for the first load of each
     * font, and later calls with a different Context get that first instance back.
     */
    private static Typeface getFont(Context context, int id) {
        if (!loadedFonts.containsKey(id)) {
            loadedFonts.put(id, ResourcesCompat.getFont(context, id));
        }
        return loadedFonts.get(id);
    }

    /**
     * Works as the reverse of fontList. It compares the given Typeface by reference against each
     * cached font, in list order, and returns the index of the first match. Only instances
     * obtained through this class can match. A Typeface built any other way, even from the same
     * font file, falls through to -1. Each comparison calls getFont, so fonts not yet cached are
     * loaded along the way, which is why a Context is needed here. Example: the Typeface from list
     * entry 18, Lato Bold, fails the first 18 comparisons and returns 18.
     */
    public static int getActualPos(Typeface typeface, Context context)
    {
        // The value stays -1 when no branch matches, which tells callers the Typeface is not one
        // of the 27 list fonts.
        int postion=-1;

        if(typeface==(getFont(context, R.font.roboto_regular)))
            postion= 0;
        else  if(typeface==(getFont(context, R.font.lato_regular)))
            postion= 1;
        else  if(typeface==(getFont(context, R.font.andlso)))
            postion= 2;
        else  if(typeface==(getFont(context, R.font.gabriola)))
            postion= 3;
        else  if(typeface==(getFont(context, R.font.monotype_corsiva)))
            postion= 4;
        else  if(typeface==(getFont(context, R.font.poppins_egular)))
            postion= 5;
        else  if(typeface==(getFont(context, R.font.sourcesanspro_egular)))
            postion= 6;
        else  if(typeface==(getFont(context, R.font.vijaya)))
            postion= 7;
        else  if(typeface==(getFont(context, R.font.caviardreams_regular)))
            postion= 8;
        else  if(typeface==(getFont(context, R.font.katibeh_regular)))
            postion= 9;
        else  if(typeface==(getFont(context, R.font.quicksand_regular)))
            postion= 10;
        else  if(typeface==(getFont(context, R.font.sofia_regular)))
            postion= 11;
        else  if(typeface==(getFont(context, R.font.algore)))
            postion= 12;
        else  if(typeface==(getFont(context, R.font.anydore)))
            postion= 13;
        else  if(typeface==(getFont(context, R.font.bitter_bold)))
            postion= 14;
        else  if(typeface==(getFont(context, R.font.drime_her)))
            postion= 15;
        else  if(typeface==(getFont(context, R.font.elsie_black)))
            postion= 16;
        else  if(typeface==(getFont(context, R.font.josefinsans_bolditalic)))
            postion= 17;
        else  if(typeface==(getFont(context, R.font.lato_bold)))
            postion= 18;
        else  if(typeface==(getFont(context, R.font.mohave_bolditalic)))
            postion= 19;
        else  if(typeface==(getFont(context, R.font.pique)))
            postion= 20;
        else  if(typeface==(getFont(context, R.font.poppins_bold)))
            postion= 21;
        else  if(typeface==(getFont(context, R.font.quicksand_bold)))
            postion= 22;
        else  if(typeface==(getFont(context, R.font.raleway_regular)))
            postion= 23;
        else  if(typeface==(getFont(context, R.font.sofiapro_light)))
            postion= 24;
        else  if(typeface==(getFont(context, R.font.sourcesanspro_black)))
            postion= 25;
        else  if(typeface==(getFont(context, R.font.verdanaz)))
            postion= 26;

        return postion;
    }

}
