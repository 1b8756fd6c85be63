/*
 * Fills a promotional card with a sibling app that is not installed on the device, or hides the
 * card when there is none to show. bindAdView takes a seed from AppEnv, pickUninstalledPackage
 * filters a fixed package list against the running app and the installed apps and picks one by
 * that seed, StoreLinks supplies the icon, title and banner text resources, and a click on the
 * card opens that package's store page.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.StoreLinks;
import core.AppEnv;

import com.talvenix.legsplits.R;

import java.util.ArrayList;
import java.util.List;

public class BannerLoader {
    private static String pickUninstalledPackage(Context context, int seed) {
        // 1) собираем кандидатов
        String[] packages = new String[]{"com.talvenix.abdominal", "com.talvenix.weightloss", "com.talvenix.dumbbells",
                "com.talvenix.running", "com.talvenix.tabatatraining", "com.talvenix.sportsman",
                "com.talvenix.barbell", "com.talvenix.bodybuilding", "com.talvenix.kettlebell",
                "com.talvenix.legsplits", "com.talvenix.pilates"};
        // Candidates keep the array order, so the same seed and the same set of installed apps
        // always give the same pick.
        List<String> candidates = new ArrayList<>();

        for (String pkg : packages) {
            // The running app is skipped, so it never advertises itself.
            if (pkg.equals(context.getPackageName())) continue;
            if (!StoreLinks.isPackageInstalled(context, pkg)) {
                candidates.add(pkg);
            }
        }

        if (candidates.isEmpty()) return null;
        // The seed modulo the candidate count picks the entry: with 3 candidates and seed 7, index
        // 7 % 3 = 1, the second candidate.
        int idx = seed % candidates.size();
        return candidates.get(idx);
    }

    private static void onAdClick(Context context, String pkg, View card) {
        // The clicked card view is not used; only the package and the "ad" tag reach StoreLinks.
        StoreLinks.openStorePage(context, pkg, "ad");
    }

    public static void bindAdView(Context context, View card) {
        int seed = AppEnv.getSeed();
        String pkg = pickUninstalledPackage(context, seed);
        if (pkg == null) {
            // всё установлено (или кандидатов нет) — скрываем баннер
            card.setVisibility(View.GONE);
            return;
        }

        // A package without app info would leave no resources to bind, so that case hides the card
        // as well.
        StoreLinks.AppInfo info = StoreLinks.getAppInfo(pkg);

        if (info == null) {
            // нет данных о приложении — скрываем баннер
            card.setVisibility(View.GONE);
            return;
        }

        ImageView icon = card.findViewById(R.id.icon);
        TextView title = card.findViewById(R.id.title);
        TextView subtitle = card.findViewById(R.id.subtitle);

        icon.setImageResource(info.iconRes);
        title.setText(info.titleRes);
        subtitle.setText(info.bannerRes);

        // Visibility is set explicitly because an earlier bind may have hidden this same card.
        card.setVisibility(View.VISIBLE);
        card.setOnClickListener(v -> onAdClick(context, pkg, v));
    }
}
