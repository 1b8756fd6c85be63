/*
 * Draws a view into a PNG in the app cache, then opens a share chooser that sends the image
 * together with a text. The file is exposed through a FileProvider whose authority is the package
 * name plus ".share". The intent grants read permission on that URI to the app the user picks.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shares a picture of a view with a line of text.
 */
public class ShareHelper {
    public static void shareView(View view, String text) {
        Context context = view.getContext();
        try {
            // A view that is not laid out yet measures 0 by 0, and createBitmap rejects zero
            // sizes. The max with 1 turns that into a 1 by 1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = new File(context.getCacheDir(), "shared");
            dir.mkdirs();
            // Every share writes over the same result.png.
            File file = new File(dir, "result.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".share", file);
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .putExtra(Intent.EXTRA_TEXT, text)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, text));
        } catch (Exception e) {
            // Any failure along the way is only printed. No chooser opens and the caller is not
            // told.
            e.printStackTrace();
        }
    }
}
