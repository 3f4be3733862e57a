/*
 * Builds fixed display data for nine directions and converts compass bearings into direction
 * labels. Each of the three list builders returns a new ArrayList of nine beans in the same order:
 * South, South West, West, North West, North, North East, East, South East, Center. The bagua list
 * holds color resources and HTML descriptions. The flying chart list pairs caller-supplied
 * drawables and name entries by index, and the monthly list holds constant number strings. Calls
 * share no state, and getDirectionName works on its own, turning a float bearing into a text
 * label.
 */
package com.lanvirex;

import android.content.Context;
import android.text.Html;

import com.allenex.BinFengSuiBagua;
import com.allenex.BinFlyingchartAffilation;
import com.allenex.BinMonthlyFlyingForecast;

import java.util.ArrayList;

public class UseFullFunction {
    /*
 * Please check internet connection
 * */
    public static String internet_connection = "There is no internet connection available";

    //to get bagua data
    public static ArrayList<BinFengSuiBagua> getFanguSuiBaguaDetail(Context context){
        // Entries are appended in a fixed order, and callers reading by position depend on it.
        // Each description carries a number (South 9, South West 2, West 7, North West 6, North 1,
        // North East 8, East 3, South East 4, Center 5), and these match the pole_num values in
        // getMonthlyFlyingChartDetail.
        ArrayList<BinFengSuiBagua> binFengSuiBaguaArrayList=new ArrayList<BinFengSuiBagua>();
        // One variable is reused, but every block assigns a fresh BinFengSuiBagua before setting
        // fields, so each list element is a distinct object; without a new instance, later setters
        // would overwrite an entry already added.
        BinFengSuiBagua binFengSuiBagua=new BinFengSuiBagua();
        binFengSuiBagua.setBagua("South");
        // Colors are resolved through the given Context's resources into a packed color int when
        // the list is built, so the context must be non-null and able to reach the app's
        // resources.
        binFengSuiBagua.setBgcolor(context.getResources().getColor(R.color.block_red));
        // The description is stored as raw HTML markup: the abbreviation in a large bold font,
        // then plain text in parentheses. It only appears styled when it is rendered through an
        // HTML parser.
        binFengSuiBagua.setDescription("<b><font size=\"50\">S</font></b> (9, Fame & Reputation, Fire, Red, Middle Daughter)");
        binFengSuiBaguaArrayList.add(binFengSuiBagua);

        binFengSuiBagua=new BinFengSuiBagua();
        binFengSuiBagua.setBagua("South West");
        binFengSuiBagua.setBgcolor(context.getResources().getColor(R.color.block_brown));
        // The split concatenation produces the same single-space-separated text that the South
        // entry writes in one literal.
        binFengSuiBagua.setDescription("<b><font size=\"50\">SW</font></b> (2, Love & Marriage,"+" "+"Big Earth,"+" "+"Brown,"+" "+"Matriarch)");
        binFengSuiBaguaArrayList.add(binFengSuiBagua);

        binFengSuiBagua=new BinFengSuiBagua();
        binFengSuiBagua.setBagua("West");
        binFengSuiBagua.setBgcolor(context.getResources().getColor(R.color.block_white));
        binFengSuiBagua.setDescription("<b><font size=\"50\">W</font></b> (7, Descendant Luck & Creativity,"+" "+"Small Metal,"+" "+"White,"+" "+"Youngest Daughter)");
        binFengSuiBaguaArrayList.add(binFengSuiBagua);

        binFengSuiBagua=new BinFengSuiBagua();
        binFengSuiBagua.setBagua("North West");
        binFengSuiBagua.setBgcolor(context.getResources().getColor(R.color.block_grey));
        binFengSuiBagua.setDescription("<b><font size=\"50\">NW</font></b> (6, Helpful People & Mentor,"+" "+"Big Metal,"+" "+"White/Silver,"+" "+"Patriach)");
        binFengSuiBaguaArrayList.add(binFengSuiBagua);

        binFengSuiBagua=new BinFengSuiBagua();
        binFengSuiBagua.setBagua("North");
        binFengSuiBagua.setBgcolor(context.getResources().getColor(R.color.block_blue));
        binFengSuiBagua.setDescription("<b><font size=\"50\">N</font></b> (1, Career,"+" "+"Water,"+" "+"Black/Blue,"+" "+"Mid Son)");
        binFengSuiBaguaArrayList.add(binFengSuiBagua);

        binFengSuiBagua=new BinFengSuiBagua();
        binFengSuiBagua.setBagua("North East");
        binFengSuiBagua.setBgcolor(context.getResources().getColor(R.color.block_yellow));
        binFengSuiBagua.setDescription("<b><font size=\"50\">NE</font></b> (8, Wisdom & Education,"+" "+"Small Earth,"+" "+"Yellow/Beige,"+" "+"Youngest Son)");
        binFengSuiBaguaArrayList.add(binFengSuiBagua);

        binFengSuiBagua=new BinFengSuiBagua();
        binFengSuiBagua.setBagua("East");
        binFengSuiBagua.setBgcolor(context.getResources().getColor(R.color.block__dark_green));
        binFengSuiBagua.setDescription("<b><font size=\"50\">E</font></b> (3, Health & Family,"+" "+"Big Wood,"+" "+"Dark Green,"+" "+"1st Son)");
        binFengSuiBaguaArrayList.add(binFengSuiBagua);

        binFengSuiBagua=new BinFengSuiBagua();
        binFengSuiBagua.setBagua("South East");
        binFengSuiBagua.setBgcolor(context.getResources().getColor(R.color.block_light_green));
        binFengSuiBagua.setDescription("<b><font size=\"50\">SE</font></b> (4, Wealth & Prosperity,"+" "+"Small Wood,"+" "+"Light Green"+" "+"1st Daughter)");
        binFengSuiBaguaArrayList.add(binFengSuiBagua);

        binFengSuiBagua=new BinFengSuiBagua();
        binFengSuiBagua.setBagua("Center");
        binFengSuiBagua.setBgcolor(context.getResources().getColor(R.color.block_orange));
        binFengSuiBagua.setDescription("<b><font size=\"50\">Center</font></b> (5, General Luck,"+" "+"Earth,"+" "+"Brown,"+" "+"Everyone)");
        binFengSuiBaguaArrayList.add(binFengSuiBagua);

        return binFengSuiBaguaArrayList;
    }

    //to get flying chart data
    public static ArrayList<BinFlyingchartAffilation> getFlayingChartAffilationDetail(Context context,
                                                                                      SomeDrawable drawableArray[],
                                                                                      ArrayList<FlyingStarChartNameClass> flyingStarChartNameClass){
        // Both drawableArray and flyingStarChartNameClass are read at indexes 0 to 8, so each
        // needs at least nine elements. With fewer, an ArrayIndexOutOfBoundsException or
        // IndexOutOfBoundsException is thrown partway through.
        ArrayList<BinFlyingchartAffilation> binFengSuiBagua_House_ArrayList=new ArrayList<BinFlyingchartAffilation>();

        ArrayList<String> bagua_name_number_arraylist=new ArrayList<String>();;
        // The object created here is only a placeholder; each loop pass replaces it with the list
        // element at that index.
        FlyingStarChartNameClass flyingStarChartNameClass1=new FlyingStarChartNameClass();
        for(int item=0;item<flyingStarChartNameClass.size();item++){
            flyingStarChartNameClass1=flyingStarChartNameClass.get(item);
            // Html.fromHtml turns the bold tags into a Spanned, and string concatenation converts
            // it with toString, so the stored text is plain and loses the bold styling. For
            // example, pole name S and name 9 become S, two spaces, then (9).
            bagua_name_number_arraylist.add(Html.fromHtml("<b>"+flyingStarChartNameClass1.getPoleName()+"</b>")+"  ("+flyingStarChartNameClass1.getName()+")");
        }

        // Inputs are indexed as 0 South East, 1 South, 2 South West, 3 East, 4 Center, 5 West, 6
        // North East, 7 North, 8 North West. The output is reordered to start at South like the
        // other builders, and each entry takes its drawable and its description from the same
        // index, so the two stay paired.
        BinFlyingchartAffilation binFlyingchartAffilation=new BinFlyingchartAffilation();
        binFlyingchartAffilation.setBagua("South");
        // Unlike the bagua list, the background passed here is a drawable object, not a resolved
        // color int.
        binFlyingchartAffilation.setBgcolor(drawableArray[1]);
        binFlyingchartAffilation.setDescription(bagua_name_number_arraylist.get(1));
        binFengSuiBagua_House_ArrayList.add(binFlyingchartAffilation);

        binFlyingchartAffilation=new BinFlyingchartAffilation();
        binFlyingchartAffilation.setBagua("South West");
        binFlyingchartAffilation.setBgcolor(drawableArray[2]);
        binFlyingchartAffilation.setDescription(bagua_name_number_arraylist.get(2));
        binFengSuiBagua_House_ArrayList.add(binFlyingchartAffilation);

        binFlyingchartAffilation=new BinFlyingchartAffilation();
        binFlyingchartAffilation.setBagua("West");
        binFlyingchartAffilation.setBgcolor(drawableArray[5]);
        binFlyingchartAffilation.setDescription(bagua_name_number_arraylist.get(5));
        binFengSuiBagua_House_ArrayList.add(binFlyingchartAffilation);

        binFlyingchartAffilation=new BinFlyingchartAffilation();
        binFlyingchartAffilation.setBagua("North West");
        binFlyingchartAffilation.setBgcolor(drawableArray[8]);
        binFlyingchartAffilation.setDescription(bagua_name_number_arraylist.get(8));
        binFengSuiBagua_House_ArrayList.add(binFlyingchartAffilation);

        binFlyingchartAffilation=new BinFlyingchartAffilation();
        binFlyingchartAffilation.setBagua("North");
        binFlyingchartAffilation.setBgcolor(drawableArray[7]);
        binFlyingchartAffilation.setDescription(bagua_name_number_arraylist.get(7));
        binFengSuiBagua_House_ArrayList.add(binFlyingchartAffilation);

        binFlyingchartAffilation=new BinFlyingchartAffilation();
        binFlyingchartAffilation.setBagua("North East");
        binFlyingchartAffilation.setBgcolor(drawableArray[6]);
        binFlyingchartAffilation.setDescription(bagua_name_number_arraylist.get(6));
        binFengSuiBagua_House_ArrayList.add(binFlyingchartAffilation);

        binFlyingchartAffilation=new BinFlyingchartAffilation();
        binFlyingchartAffilation.setBagua("East");
        binFlyingchartAffilation.setBgcolor(drawableArray[3]);
        binFlyingchartAffilation.setDescription(bagua_name_number_arraylist.get(3));
        binFengSuiBagua_House_ArrayList.add(binFlyingchartAffilation);

        binFlyingchartAffilation=new BinFlyingchartAffilation();
        binFlyingchartAffilation.setBagua("South East");
        // South East is read from index 0 even though it is the eighth entry added.
        binFlyingchartAffilation.setBgcolor(drawableArray[0]);
        binFlyingchartAffilation.setDescription(bagua_name_number_arraylist.get(0));
        binFengSuiBagua_House_ArrayList.add(binFlyingchartAffilation);

        binFlyingchartAffilation=new BinFlyingchartAffilation();
        binFlyingchartAffilation.setBagua("Center");
        binFlyingchartAffilation.setBgcolor(drawableArray[4]);
        binFlyingchartAffilation.setDescription(bagua_name_number_arraylist.get(4));
        // Center is read from index 4, the middle of the nine inputs.
        binFengSuiBagua_House_ArrayList.add(binFlyingchartAffilation);

        return binFengSuiBagua_House_ArrayList;
    }

    //to get monthly flying star data
    public static ArrayList<BinMonthlyFlyingForecast> getMonthlyFlyingChartDetail(Context context){
        // Every field is a constant string, so each call returns equal content in new objects.
        ArrayList<BinMonthlyFlyingForecast> monthly_arraylist=new ArrayList<BinMonthlyFlyingForecast>();

        BinMonthlyFlyingForecast binMonthlyFlyingForecast=new BinMonthlyFlyingForecast();
        binMonthlyFlyingForecast.setDirection_name("South");
        // pole_num repeats the number shown in the bagua description for the same direction, while
        // pole_num2 holds a second number. Across the nine entries, pole_num2 runs 4, 6, 2, 1, 5,
        // 3, 7, 8, 9, so each of 1 to 9 appears exactly once, as it also does for pole_num.
        binMonthlyFlyingForecast.setPole_num("9");
        binMonthlyFlyingForecast.setPolename("S");
        binMonthlyFlyingForecast.setPole_num2("4");
        monthly_arraylist.add(binMonthlyFlyingForecast);

        binMonthlyFlyingForecast=new BinMonthlyFlyingForecast();
        binMonthlyFlyingForecast.setDirection_name("South West");
        binMonthlyFlyingForecast.setPole_num("2");
        binMonthlyFlyingForecast.setPolename("SW");
        binMonthlyFlyingForecast.setPole_num2("6");
        monthly_arraylist.add(binMonthlyFlyingForecast);

        binMonthlyFlyingForecast=new BinMonthlyFlyingForecast();
        binMonthlyFlyingForecast.setDirection_name("West");
        binMonthlyFlyingForecast.setPole_num("7");
        binMonthlyFlyingForecast.setPolename("W");
        binMonthlyFlyingForecast.setPole_num2("2");
        monthly_arraylist.add(binMonthlyFlyingForecast);

        binMonthlyFlyingForecast=new BinMonthlyFlyingForecast();
        binMonthlyFlyingForecast.setDirection_name("North West");
        binMonthlyFlyingForecast.setPole_num("6");
        binMonthlyFlyingForecast.setPolename("NW");
        binMonthlyFlyingForecast.setPole_num2("1");
        monthly_arraylist.add(binMonthlyFlyingForecast);

        binMonthlyFlyingForecast=new BinMonthlyFlyingForecast();
        binMonthlyFlyingForecast.setDirection_name("North");
        binMonthlyFlyingForecast.setPole_num("1");
        binMonthlyFlyingForecast.setPolename("N");
        binMonthlyFlyingForecast.setPole_num2("5");
        monthly_arraylist.add(binMonthlyFlyingForecast);

        binMonthlyFlyingForecast=new BinMonthlyFlyingForecast();
        binMonthlyFlyingForecast.setDirection_name("North East");
        binMonthlyFlyingForecast.setPole_num("8");
        binMonthlyFlyingForecast.setPolename("NE");
        binMonthlyFlyingForecast.setPole_num2("3");
        monthly_arraylist.add(binMonthlyFlyingForecast);

        binMonthlyFlyingForecast=new BinMonthlyFlyingForecast();
        binMonthlyFlyingForecast.setDirection_name("East");
        binMonthlyFlyingForecast.setPole_num("3");
        binMonthlyFlyingForecast.setPolename("E");
        binMonthlyFlyingForecast.setPole_num2("7");
        monthly_arraylist.add(binMonthlyFlyingForecast);

        binMonthlyFlyingForecast=new BinMonthlyFlyingForecast();
        binMonthlyFlyingForecast.setDirection_name("South East");
        binMonthlyFlyingForecast.setPole_num("4");
        binMonthlyFlyingForecast.setPolename("SE");
        binMonthlyFlyingForecast.setPole_num2("8");
        monthly_arraylist.add(binMonthlyFlyingForecast);

        binMonthlyFlyingForecast=new BinMonthlyFlyingForecast();
        binMonthlyFlyingForecast.setDirection_name("Center");
        binMonthlyFlyingForecast.setPole_num("5");
        // Center is the only entry with no direction abbreviation in polename.
        binMonthlyFlyingForecast.setPolename("");
        binMonthlyFlyingForecast.setPole_num2("9");
        monthly_arraylist.add(binMonthlyFlyingForecast);

        return monthly_arraylist;
    }
    /**
     * Maps a bearing in degrees to a label ending in a space, e.g. 90f gives "East ". Each of the
     * eight directions covers a 45-degree sector centred on it, lower bound inclusive: North
     * covers 337.5 to 360 and 0 up to 22.5, North East 22.5 up to 67.5, and so on. A negative
     * value, a value over 360 or NaN matches no branch and returns the empty string.
     */
    public static String getDirectionName(float direction){
        String dirName="";
        // The upper bound is exclusive, so 10f gives North while exactly 22.5f falls through to
        // the North East branch.
        if(direction<22.5f && direction>=0f){
            dirName="North ";
        }else if(direction>=337.5f && direction<=360f){
            dirName="North ";
        }else if(direction>=292.5f && direction<337.5f){
            dirName="North West ";
        }else if(direction>=247.5f && direction<292.5f){
            dirName="West ";
        }else if(direction>=202.5f && direction<247.5f){
            dirName="South West ";
        }else if(direction>=157.5f && direction<202.5f){
            dirName="South ";
        }else if(direction>=112.5f && direction<157.5f){
            dirName="South East ";
        }else if(direction>=67.5f && direction<112.5f){
            dirName="East ";
        }else if(direction>=22.5f && direction<67.5f){
            // The ranges never overlap, so branch order does not affect the result, and North East
            // can safely be tested last.
            dirName="North East ";
        }
        return dirName;
    }
}
