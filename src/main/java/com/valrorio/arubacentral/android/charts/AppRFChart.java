/*
 * Reads the first AppRF record matching a module and key from the default Realm. Up to six of its
 * samples become pie slices and legend rows, then it draws a donut chart and builds a custom
 * legend inside a LinearLayout. The palette is indexed the same way by slices and legend rows, so
 * the legend square for row n matches slice n. Values are copied into entries and strings before
 * Realm is closed. It also offers two standalone helpers: a remaining-percentage calculation and a
 * binary byte-size formatter.
 */
package com.valrorio.arubacentral.android.charts;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.realmobjects.appRF.AppRFModel;
import com.valrorio.arubacentral.android.realmobjects.appRF.AppRFSampleModel;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AppRFChart {

    /**
     * Six colors; capping slices at six in plotAppRFChart keeps the legend's palette index in
     * range.
     */
    private int[] colorPallet = {Color.parseColor("#6CCED8"), Color.parseColor("#487EC5"),
            Color.parseColor("#D5D654"),Color.parseColor("#FF9E52"),
            Color.parseColor("#F279A7"), Color.parseColor("#C3C5C8")};

    public void plotAppRFChart(String module,String key, String appRFType, PieChart chart, LinearLayout legendLayout) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();

        // Records are stored under key + "_" + appRFType; for example, "overview" and
        // "applications" give "overview_applications". Only the first match is used.
        RealmResults<AppRFModel> appRFModel = realm.where(AppRFModel.class).equalTo("module", module)
                .equalTo("key", key + "_" + appRFType).findAll();

        ArrayList<String> legendValues = new ArrayList<>();

        // With no matching record, both lists stay empty, so the chart has no slices and no legend
        // rows are added.
        if (appRFModel.size() > 0) {

            RealmList<AppRFSampleModel> samples = appRFModel.get(0).getSamples();

            // At most one slice per palette color
            int sliceCount = 6;

            // sliceCount is min(sample count, 6). With 9 samples only the first 6 are drawn, and
            // the rest are dropped rather than grouped.
            if (samples.size() <= 6) {
                sliceCount = samples.size();
            }

            for (int count = 0; count < sliceCount; count++) {
                AppRFSampleModel model = samples.get(count);

                double percentage = model.getPercentageValue();
                // Rounds to two decimals using the default locale, so 12.3456 gives "12.35" and
                // the legend text becomes "Name (12.35%)".
                String percentText = String.format("%.2f", percentage);

                // Slice size is relative to the sum of the drawn entries, not to the stored
                // percentages.
                pieEntries.add(new PieEntry((float) percentage, model.getName()));
                legendValues.add(model.getName() + " (" + percentText +"%" +")");
            }
        }
        // Safe point to close: only primitive copies and strings are used from here on.
        realm.close();

        plotPieChart(chart, pieEntries);

        drawLegend(legendLayout, legendValues);
    }

    //Plot Pie Chart
    private void plotPieChart(PieChart pieChart, List<PieEntry> pieEntries) {
        PieDataSet dataSet = new PieDataSet(pieEntries, "");

        // Turning touch off makes the chart display-only.
        pieChart.setTouchEnabled(false);
        pieChart.setUsePercentValues(false);
        pieChart.setRight(400);

        pieChart.setExtraOffsets(0.0f, 0.0f, 0.0f, 0.0f);
        // The built-in legend is off because drawLegend builds its own.
        pieChart.getLegend().setEnabled(false);
        // A hole of 70 percent of the radius turns the pie into a donut.
        pieChart.setHoleRadius(70);
        dataSet.setColors(colorPallet);

        // Slice values and slice text are both turned off, so names and percentages appear only in
        // the custom legend.
        dataSet.setDrawValues(false);

        pieChart.setDrawSliceText(false);
        // This later call replaces the false set above.
        pieChart.setUsePercentValues(true);
        pieChart.setData(new PieData(dataSet));
        pieChart.getDescription().setEnabled(false);
    }

    //Calculate remaining value
    public float percent(float value){
        // Rounds up the remainder of a 0..1 fraction as a whole percent, then returns it as a
        // float: 0.234 gives 76.6, which rounds up to 77.0.
        return (int) Math.ceil((1 - value) * 100);
    }

    //Draw the legend dynamically
    private void drawLegend(LinearLayout linearLayout, ArrayList<String> legendValues) {

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Each legend string gets one horizontal row, holding a colored square and a text view.
        for (int row =0; row <legendValues.size(); row++) {

            LinearLayout layout = new LinearLayout(linearLayout.getContext());
            layout.setLayoutParams(linearLayoutParams);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(5,0, 5,5);

            linearLayout.addView(layout);

            ImageView imageView = new ImageView(linearLayout.getContext());
            // A 20 by 20 pixel color swatch.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(20,20));
            imageView.setBackgroundColor(colorPallet[row]);
            imageView.offsetLeftAndRight(20);
            layout.addView(imageView);

            TextView textView = new TextView(linearLayout.getContext());
            textView.setLayoutParams(textLayoutParams);
            textView.setText(legendValues.get(row));
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setTextSize(12);
            // Long names are cut to one line ending in an ellipsis.
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.parseColor("#646569"));
            textView.setPadding(10,0,10,0);
            textView.setGravity(Gravity.CENTER_VERTICAL);

            layout.addView(textView);
        }
    }


    /**
     * Scales a byte count by powers of 1024. Values of zero or below return "0" with no unit.
     */
    public static String dataFormatConversion(long value) {
        long divisor = 1024;

        if (value <= 0)
            return "0";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Computes floor(log base 1024 of the value): 1023 gives 0 ("1023 B"), and 1536 gives 1,
        // so 1536/1024 = 1.5 and the result is "1.5 KB".
        int digitGroups = (int) (Math.log10(value) / Math.log10(divisor));
        // The "###.##" pattern keeps at most two decimals and drops trailing zeros, so 1024
        // formats as "1 KB".
        return new DecimalFormat("###.##").format(value / Math.pow(divisor, digitGroups)) + " " + units[digitGroups];
    }
}
