/*
 * Static Android helpers: barcode bitmap rendering with ZXing, device and platform checks, and a
 * Material alert dialog whose optional arguments are chosen by a bit mask. The two nested no-op
 * actions are the defaults showAlertDialog puts in when the mask marks a button action as omitted.
 */
package com.gartedex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.auth.token.DialogClickListener;
import app.auth.token.PositiveActionDialogListener;

import kotlin.Unit;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import com.google.zxing.common.BitMatrix;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AndroidUtils {
    /**
     * type must not be null, since a switch on a null String throws NullPointerException; unknown
     * names fall back to QR Code.
     */
    public static final Bitmap createBarcodeBitmap(String contents, String type) throws WriterException {
        // Code 39, Code 93, Code 128 and PDF 417 use 660 by 264; QR Code, Data Matrix and AZTEC
        // keep 660 by 660.
        int barcodeWidth = 660;
        int barcodeHeight = 660;
        BarcodeFormat format;
        switch (type) {
            case "Barcode-39":
                format = BarcodeFormat.CODE_39;
                barcodeHeight = 264;
                break;
            case "Barcode-93":
                format = BarcodeFormat.CODE_93;
                barcodeHeight = 264;
                break;
            case "Data Matrix":
                format = BarcodeFormat.DATA_MATRIX;
                break;
            case "PDF 417":
                format = BarcodeFormat.PDF_417;
                barcodeHeight = 264;
                break;
            case "AZTEC":
                format = BarcodeFormat.AZTEC;
                break;
            case "QR Code":
                format = BarcodeFormat.QR_CODE;
                break;
            case "Barcode":
                format = BarcodeFormat.CODE_128;
                barcodeHeight = 264;
                break;
            default:
                format = BarcodeFormat.QR_CODE;
                break;
        }

        // The bitmap size comes from the returned matrix, not from the requested dimensions.
        BitMatrix bitMatrix = new MultiFormatWriter().encode(contents, format, barcodeWidth, barcodeHeight);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // Pixels are row-major: with width 660, module (3, 2) lands at index 2 * 660 + 3 = 1323.
        int[] pixels = new int[width * height];
        int y = 0;
        // The height and width checks keep the do-while loops from running once on an empty
        // matrix.
        if (height > 0) {
            do {
                int x = 0;
                if (width > 0) {
                    do {
                        if (bitMatrix.get(x, y)) {
                            // Set modules become opaque black (0xFF000000) and unset ones opaque
                            // white (0xFFFFFFFF), as ARGB_8888 ints.
                            pixels[(y * width) + x] = -16777216;
                        } else {
                            pixels[(y * width) + x] = -1;
                        }
                        x++;
                    } while (x < width);
                }
                y++;
            } while (y < height);
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return createBitmap;
    }

    public static final boolean isFireTv(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return Build.MODEL.equals("AFTN") || context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
    }

    /**
     * Compares against the running device's API level; for example, isSdkAtLeast(26) is true from
     * Android 8.0 on.
     */
    public static final boolean isSdkAtLeast(int i) {
        return Build.VERSION.SDK_INT >= i;
    }

    public static final boolean isGooglePlayServicesAvailable(Context context) {
        Object instance = GoogleApiAvailability.getInstance();
        // A result of 0 is ConnectionResult.SUCCESS; any other status, such as Play services
        // missing or older than the required version, returns false.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            return true;
        }
        return false;
    }

    // Bits of i mark the arguments that take their default values.
    public static void showAlertDialog(Context context, String title, String message, boolean cancelable, String positiveText, Function0 actionPositiveBtn, String negativeText, Function0 actionNegativeBtn, int i) {
        // Only bits 4, 8, 32, 64 and 128 are read, for message, cancelable, actionPositiveBtn,
        // negativeText and actionNegativeBtn; for example, i = 68 (4 + 64) drops the message and
        // the negative button.
        if ((i & 4) != 0) {
            message = null;
        }
        if ((i & 8) != 0) {
            cancelable = false;
        }
        if ((i & 32) != 0) {
            actionPositiveBtn = EmptyPositiveAction.INSTANCE;
        }
        if ((i & 64) != 0) {
            negativeText = null;
        }
        if ((i & 128) != 0) {
            actionNegativeBtn = EmptyNegativeAction.INSTANCE;
        }
        // The null checks run after the defaults, so an omitted action passes as a no-op, while an
        // explicit null action throws.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(actionPositiveBtn, "actionPositiveBtn");
        Intrinsics.checkNotNullParameter(actionNegativeBtn, "actionNegativeBtn");
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // Without a message the dialog shows the title alone. Either way the positive button runs
        // actionPositiveBtn and then dismisses the dialog (PositiveActionDialogListener).
        if (message == null) {
            builder.setTitle(title).setCancelable(cancelable).setPositiveButton(positiveText, new PositiveActionDialogListener(actionPositiveBtn));
        } else {
            builder.setTitle(title).setMessage(message).setCancelable(cancelable).setPositiveButton(positiveText, new PositiveActionDialogListener(actionPositiveBtn));
        }
        // No negative button is added when negativeText is null, whatever action was given.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogClickListener(actionNegativeBtn));
        }
        builder.create().show();
    }

    // No-op default action for the positive button.
    public static final class EmptyPositiveAction extends Lambda implements Function0 {
        /**
         * One shared instance serves every call that omits the positive action.
         */
        public static final EmptyPositiveAction INSTANCE = new EmptyPositiveAction();

        public EmptyPositiveAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    }

    // No-op default action for the negative button.
    public static final class EmptyNegativeAction extends Lambda implements Function0 {
        /**
         * One shared instance serves every call that omits the negative action.
         */
        public static final EmptyNegativeAction INSTANCE = new EmptyNegativeAction();

        public EmptyNegativeAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    }
}
