/*
 * Subclasses the support FileProvider with no added behaviour, giving it a separate class name.
 */
package com.ixneno.thumbnail.maker.imagePicker;

import android.support.v4.content.FileProvider;

public class ExtendedFileProvider extends FileProvider {

}
