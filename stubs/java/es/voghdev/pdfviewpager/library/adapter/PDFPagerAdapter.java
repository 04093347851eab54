/* Stand-in for the PDF viewer library FinanceDetailActivity uses (no registry serves it): a pager adapter over a downloaded
 * PDF in the cache folder. It counts the file's page objects; each page shows as a plain panel
 * with its number (no PDF rendering here). */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s\\w])");

    private final Context context;
    private final String fileName;
    private int count;

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        try {
            byte[] bytes = Files.readAllBytes(new File(context.getCacheDir(), fileName).toPath());
            Matcher m = PAGE.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
            while (m.find()) {
                count++;
            }
        } catch (IOException e) {
            count = 0;
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setText(fileName + "\n" + (position + 1) + " / " + count);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void close() {
        count = 0;
    }
}
