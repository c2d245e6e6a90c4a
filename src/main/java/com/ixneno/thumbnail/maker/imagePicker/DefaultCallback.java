/*
 * Gives EasyImage.Callbacks empty error and cancel handlers, so subclasses need to override only
 * the callbacks left abstract.
 */
package com.ixneno.thumbnail.maker.imagePicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
 @Override
 public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }@Override
 public void onCanceled(EasyImage.ImageSource source, int type) {
  }}
