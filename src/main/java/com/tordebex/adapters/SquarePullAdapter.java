/*
 * Builds a menu for an animated expandable list in which each group is a horizontal row of square
 * cells and each group's single child is a strip of sub cells. getGroupView reads the group's row
 * from menuRowmap, using the group position as a string key, and creates one square per cell with
 * an icon, a hidden loading indicator and a label. It records each square in layoutList and
 * attaches a click listener. A click on a cell that has sub cells stores its position in temp and
 * expands, switches or collapses the group through animatedList. getRealChildView then reads temp
 * to decide which cell's sub cells to lay out. Clicks on leaf cells and on sub cells hide the icon
 * and pass the index tag, view, indicator and icon to the delegate's openFragment.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.customcontrols.AutoResizeTextView;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.ChildLayoutObjects;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.LayoutsObjects;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.UtilSqarePull;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.sql.Time;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

///////////////////////////////////// CLASS ////////////////////////////////////////////////////////////////////////////////////////////

public class SquarePullAdapter extends AnimatedExListViewSquareP.AnimatedExpandableListAdapter {


    //////////////////////////////////// COLLECTION FIELDS /////////////////////////////////////////////////////////////////////////////////
    private List<LinearLayout> childsLayouts;
    private List<LinearLayout> mainLayout;
    private List<MenuCell> menuCells = new ArrayList<>();
    /**
     * Holds one entry per cell built by getGroupView and is never cleared here, so it grows every
     * time a row is rebuilt; click listeners search it by index tag or by view identity.
     */
    private List<LayoutsObjects> layoutList;

    //////////////////////////////////// MAP FIELDS /////////////////////////////////////////////////////////////////////////////////
    private LinkedHashMap<String, MenuRow> menuRowmap;
    private LinkedHashMap<String, List<LayoutsObjects>> rowList;
    /**
     * Maps a cell's or sub cell's term key to an AppTerm whose own term is shown as the label;
     * keys missing from the map fall back to the raw term text.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    //////////////////////////////////// REFERENCE FIELDS ///////////////////////////////////////////////////////////////////////////
    int cellIndex = 0;
    int subIndex = 0;
    int ivCounter = 1000;
    private View view;
    private int containerLayHeight = 0;
    /**
     * Position in layoutList up to which click listeners have been attached; it persists across
     * getGroupView calls, so each call wires only the entries added since the previous one.
     */
    private int index = 0;
    /**
     * Cell position of the last clicked expandable cell; set in the click handler before the group
     * expands and read by getRealChildView to pick whose sub cells to show.
     */
    private int temp = 0;
    private int continueCounter = 0;
    private int g = 0;
    private int hScrollLengh;
    /**
     * Time in milliseconds of the last click that expanded a group; starts at 0 and is not updated
     * by collapses.
     */
    private long seconds;

    //////////////////////////////////// STRING FIELDS //////////////////////////////////////////////////////////////////////////////
    private String tempCellPosition = "";
    /**
     * menuRowmap is keyed by these strings, so group position 0 looks up the key "0".
     */
    private String groupKey;
    /**
     * Value of the upper case headers that turns labels to upper case; any other non-empty value
     * keeps the case as given.
     */
    private String TAG_UPPERCASE = "1";

    //////////////////////////////////// OBJECT FIELDS //////////////////////////////////////////////////////////////////////////////
    private Context mContext;
    private AnimatedExListViewSquareP animatedList = null;
    private  LayoutInflater layoutInflater ;
    private Handler mHandler;
    private UtilSqarePull util;
    private Fonts fonts;
    /**
     * Fades a view from full opacity to 0.2; it is played on a cell when its click expands or
     * collapses a group.
     */
    private AlphaAnimation animation;
    private LayoutsObjects layObject;
    private HorizontalScrollView childLayout;
    private RelativeLayout relativeItem;
    DrawerLayout drawer;
    private LinearLayout layout_2;
    private LinearLayout linearItem;
    private LinearLayout mainCellItem;
    private View separatorBottom;
    private LinearLayout container;
    private AbsListView.LayoutParams layoutParams;
    private Bundle bundle;
    private Time time;


    //Booleans//
    private boolean willExpand = true;
    static public boolean expand = true;
    private boolean isExpand = false;

    ////// INTEGERS //////
    private int iconOffset;
    private int rowHeight;
    private int rowOffset;
    private int subrowHeight;
    private int subrowOffset;
    private int subrowBackLenght;
    private int lineCount = 0;
    private int cellLayoutWidth;
    private int cellHeight;
    private int cellTopMarg;
    private int margTop;
    private int margBot;
    private int margLeft;
    private int margRight;
    private int cellRatio;
    /**
     * Group position last expanded by a click; starts at 0, and a click in a different group
     * collapses this group first.
     */
    private int tempParentPosition;
    public static int clickCounter;
    public static boolean isExpanded;

    //////////////////////////////////// HANDLERS ///////////////////////////////////////////////////////////////////////////////////

    private Fragment fragment;
    private FragmentManager fragmentManager;
    /**
     * Receives leaf and sub cell clicks through openFragment, is asked to refresh the adapter when
     * layoutList outgrows the menu cell list, and is given each sub cell view through
     * lockNavigationMenu.
     */
    private HandleFragments delegate;
    ///////////////////////////////////// CONSTRUCTORS ////////////////////////////////////////////////////////////////////////////////
    public SquarePullAdapter(Context context,UtilSqarePull utilSqarePull, WraperParser wraperParser, AnimatedExListViewSquareP animated,DrawerLayout drawerL,Fonts fontsS,LinkedHashMap<String,AppTerm> appTerm,FragmentManager fm,HandleFragments delegated) {
        // Each group is one MenuRow from this map, so getGroupCount returns its size and group
        // positions must match its string keys "0", "1" and so on.
        this.menuRowmap = wraperParser.getMenuRowmap();
        this.animation = new AlphaAnimation(1.0f, 0.2f);
        this.drawer = drawerL;
        this.mContext = context;
        this.animatedList = animated;
        this.util=utilSqarePull;
        this.fonts=fontsS;
        this.bundle=new Bundle();
        this.delegate=delegated;


        childsLayouts=new ArrayList<>();
        mainLayout=new ArrayList<>();
        this.menuCells=utilSqarePull.getMenuCellsList();
        layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutList=new ArrayList<>();
        this.appTerms=appTerm;
        this.rowHeight=utilSqarePull.getRowHeight();

        // An empty menu offset header is replaced by "0", so getSeperatorHeight gets a number
        // string rather than an empty one; the result sets the height of the top and bottom row
        // separators.
        if(!utilSqarePull.getHeaders().getMenuOffset().equals("")) {
            this.rowOffset=utilSqarePull.getSeperatorHeight(utilSqarePull.getHeaders().getMenuOffset());
        }
        else{
            this.rowOffset=utilSqarePull.getSeperatorHeight("0");
        }

        // Height of the child strip and base for the sub cell size, which is subrowHeight minus
        // iconOffset.
        this.subrowHeight=utilSqarePull.getSubRowHeight();
        this.iconOffset=utilSqarePull.getIconOffset();

        cellLayoutWidth=(int)mContext.getResources().getDimension(R.dimen._80dp);
        cellHeight=(int)mContext.getResources().getDimension(R.dimen._100dp);
        cellTopMarg=(int)mContext.getResources().getDimension(R.dimen._10dp);

        margTop=(int)mContext.getResources().getDimension(R.dimen._10dp);
        margBot=(int)mContext.getResources().getDimension(R.dimen._10dp);
        margLeft=(int)mContext.getResources().getDimension(R.dimen._10dp);
        margRight=(int)mContext.getResources().getDimension(R.dimen._8dp);






    }

    ///////////////////////////////////// PUBLIC METHODS //////////////////////////////////////////////////////////////////////////////
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child data is not served through the adapter; getRealChildView reads menuRowmap directly
        // using temp.
        return null;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Every group has exactly one child row, the horizontal strip of the sub cells of the last
        // clicked cell.
        return 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    ///////////////////////////////////// OVERRIDE METHODS ////////////////////////////////////////////////////////////////////////////
    //DECLARE COUNT/////
    @Override
    public int getGroupCount() {
        // Group count follows menuRowmap; positions are turned into string keys, so the map must
        // hold the keys 0 to size minus 1.
        return menuRowmap.size();
    }


    ///////////////////////////////////// OVERRIDE METHODS ////////////////////////////////////////////////////////////////////////////
    //DECLARE GROUP FUNCTIONALITY/////
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Copied into a final local so the click listeners created below can capture the group
        // this row belongs to.
        final int parentPosition=groupPosition;
        this.groupKey=String.valueOf(groupPosition);

        // A new header is inflated on every call and convertView is not reused, so every call
        // builds new cells and adds new entries to layoutList.
        View view=layoutInflater.inflate(R.layout.square_headers,null);
        layout_2=(LinearLayout)view.findViewById(R.id.square_header);
        // Clears any listener on the header layout itself; clicks are handled by the square cell
        // views added to container.
        layout_2.setOnClickListener(null);

        //Header Layout
        this.layoutParams= new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        layout_2.setLayoutParams(layoutParams);

        //TOP SEPARATOR DECLARATION
        View seperatorTop=view.findViewById(R.id.parentSeperator);
        LinearLayout.LayoutParams separatorLayoutMeasures=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // Separator height is rowOffset from the constructor; the same height is used for the
        // bottom separator of the last group.
        separatorLayoutMeasures.height=rowOffset;
        // A color of exactly "#" means no color; any other value goes to Color.parseColor, which
        // throws IllegalArgumentException for strings it cannot parse.
        if(!util.getHeaders().getMenuSeparatorColor().equals("#") ) {
            Log.d("Color",util.getHeaders().getMenuSeparatorColor());
            seperatorTop.setBackgroundColor(Color.parseColor(util.getHeaders().getMenuSeparatorColor()));
        }
        seperatorTop.setLayoutParams(separatorLayoutMeasures);

        container=(LinearLayout)view.findViewById(R.id.container);


        // Creates one square per menu cell of this group, in list order, appends it to container,
        // and adds a matching LayoutsObjects to layoutList.
        for(int i=0;i<menuRowmap.get(groupKey).getMenuCells().size();i++){
            final int cellPosition=i;
            LayoutsObjects layObject=new LayoutsObjects();
            relativeItem = new RelativeLayout(mContext);

            RelativeLayout backGroundRelative=new RelativeLayout(mContext);

            // The cell index becomes the view tag; the expandable click handler finds its
            // layoutList entry by comparing this tag with getIndexTag.
            relativeItem.setTag(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getIndex());


            // Each cell is a square rowHeight on a side; with rowHeight 300 the cell and its
            // background are both 300 by 300 pixels.
            RelativeLayout.LayoutParams relativeParams=new RelativeLayout.LayoutParams(rowHeight,rowHeight);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeItem.setLayoutParams(relativeParams);
            relativeItem.addView(backGroundRelative);



            RelativeLayout.LayoutParams backGroundRelativeParames=new RelativeLayout.LayoutParams(rowHeight,rowHeight);
            backGroundRelative.setLayoutParams(backGroundRelativeParames);


            // A cell with no sub cells is a leaf whose click opens a fragment; the others expand
            // the group. Both branches store the same view, cell position, index tag and group,
            // and differ only in canClick.
            if(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getSubMenuCells().isEmpty()){
                //CANNOT CLICK
                layObject.setCanClick(false);
                layObject.setRelativeObject(relativeItem);
                layObject.setCellPosition(cellPosition);
                layObject.setIndexTag(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getIndex());
                layObject.setParentPosition(parentPosition);
            }
            else{
                //CAN CLICK
                layObject.setCanClick(true);
                layObject.setRelativeObject(relativeItem);
                layObject.setCellPosition(cellPosition);
                layObject.setIndexTag(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getIndex());
                layObject.setParentPosition(parentPosition);
            }

            ///BACKGROUND COLOR///
            if(!menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getCellBgColor().equals("#")) {
                backGroundRelative.setBackgroundColor(Color.parseColor(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getCellBgColor()));
            }

            ///BACKGROUND ALPHA///
            if(!menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getCellBgAlpha().equals("")) {
                backGroundRelative.setAlpha(Float.parseFloat(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getCellBgAlpha()));
            }

            ImageView image=new ImageView(mContext);
            // This id is what the label's RelativeLayout.BELOW rule points at, so the label sits
            // under the icon.
            image.setId(R.id.iv_header);
            AVLoadingIndicatorView avLoadingIndicatorView=new AVLoadingIndicatorView(mContext);
            // The icon is a third of the cell side and sits a fifth of the side from the top; with
            // rowHeight 300 that gives a 100 by 100 icon 60 pixels down.
            RelativeLayout.LayoutParams imageParam=new RelativeLayout.LayoutParams(rowHeight/3,rowHeight/3);
            imageParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            int imageMarginTop= (int) (rowHeight/5.0f);
            imageParam.setMargins(0, imageMarginTop,0,0);
            image.setLayoutParams(imageParam);
            // The loading indicator shares the icon's params, so it takes the same spot; it starts
            // hidden and is stored in layObject so it can be handed to openFragment along with the
            // icon.
            avLoadingIndicatorView.setLayoutParams(imageParam);
            avLoadingIndicatorView.setVisibility(View.GONE);
            avLoadingIndicatorView.setIndicator("BallGridPulseIndicator");
            avLoadingIndicatorView.setIndicatorColor(ContextCompat.getColor(mContext, R.color.main_color_blue));

            try{

                // The icon timestamp is added to the URL as "?pic=" and also used as the Glide
                // signature, so a changed timestamp makes Glide load a new image instead of
                // reusing the cached one.
                Glide.with(mContext).load(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getIconUrl()+"?pic="+menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getIconTs()).priority(Priority.IMMEDIATE).signature(new StringSignature(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getIconTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            }
            catch (Exception e1){
                // A failed load request is only printed, and the cell keeps an empty icon.
                e1.printStackTrace();
            }

            final AutoResizeTextView autoResizeTextView = new AutoResizeTextView(mContext);
            RelativeLayout.LayoutParams autoResizelayoutParames=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The label fills the rest of the cell below the icon and is centered horizontally.
            autoResizelayoutParames.addRule(RelativeLayout.BELOW,image.getId());
            autoResizelayoutParames.addRule(RelativeLayout.CENTER_HORIZONTAL);

            autoResizeTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            autoResizeTextView.setLayoutParams(autoResizelayoutParames);

            ///TEXT COLOR
            if(!util.getHeaders().getCellFontColor().equals("#")) {
                autoResizeTextView.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
            }

            //TEXT SIZE
            if(!util.getHeaders().getCellFontSize().equals("")) {
                // An empty size header keeps the view's default size; otherwise the text is parsed
                // as a float.
                autoResizeTextView.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));
            }

            ///TEXT UPPERCASE///
            if(!menuRowmap.get(groupKey).getMenuCells().get(cellPosition).equals("") && !util.getHeaders().getMenuFontUpperCase().equals("")){
                if(util.getHeaders().getMenuFontUpperCase().equals(TAG_UPPERCASE)){
                    ///UPPER CASE///
                    if(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getTerm())!=null){
                        autoResizeTextView.setText(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getTerm()).getTerm().toUpperCase());
                    }
                    else{
                        autoResizeTextView.setText(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getTerm().toUpperCase());
                    }
                }
                else{
                    ///NORMAL CASE///
                    if(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getTerm())!=null){
                        autoResizeTextView.setText(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getTerm()).getTerm());
                    }
                    else{
                        autoResizeTextView.setText(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getTerm());
                    }
                }

                if(!util.getHeaders().getCellFont().equals("")){
                    // Both regular font names map to the regular typeface and the bold name maps
                    // to the bold one; any other name keeps the default typeface.
                    if(util.getHeaders().getCellFont().equals("Bariol-Regular")||util.getHeaders().getCellFont().equals("TitilliumWeb-Regular")){
                        autoResizeTextView.setTypeface(fonts.getBariol());
                    }
                    else if(util.getHeaders().getCellFont().equals("Bariol_Bold")){
                        autoResizeTextView.setTypeface(fonts.getBariolBold());
                    }
                }
            }
            else{
                if(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getTerm())!=null){
                    autoResizeTextView.setText(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getTerm()).getTerm().toUpperCase());
                }
                else{
                    autoResizeTextView.setText(menuRowmap.get(groupKey).getMenuCells().get(cellPosition).getTerm().toUpperCase());
                }
            }

            // Icon and indicator are kept in layObject so the leaf click listener can hide the
            // icon and pass both to openFragment.
            layObject.setImage(image);
            layObject.setAnim(avLoadingIndicatorView);
            relativeItem.addView(image);
            relativeItem.addView(avLoadingIndicatorView);
            // Children are added after the background, so the icon, indicator and label are drawn
            // on top of it.
            relativeItem.addView(autoResizeTextView);


            container.addView(relativeItem);
            layoutList.add(layObject);


            // Only the last group shows the bottom separator; this runs once for each of its cells
            // with the same result, and if the last group has no cells it is not shown.
            if(groupPosition==menuRowmap.size()-1){
                separatorBottom=view.findViewById(R.id.seperatorBot);
                separatorBottom.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams separatorLayoutMeasures2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

                separatorLayoutMeasures2.height=rowOffset;
                if(!util.getHeaders().getMenuSeparatorColor().equals("#") ){
                    separatorBottom.setBackgroundColor(Color.parseColor(util.getHeaders().getMenuSeparatorColor()));
                }
                separatorBottom.setLayoutParams(separatorLayoutMeasures2);
            }
        }

        // Starts at the saved index and advances it to the end of layoutList, so listeners already
        // attached in earlier calls are not attached again.
        for (index=index;index<layoutList.size();index++){
            if(layoutList.get(index).getCanClick()){

                // Listener for cells with sub cells; inside it, isExpanded is the getGroupView
                // parameter captured when the listener was created, not the static field of the
                // same name.
                layoutList.get(index).getRelativeObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        final String id = String.valueOf(parentPosition);

                        // Milliseconds since the last expanding click.
                        long miliStart=System.currentTimeMillis()-seconds;
                        Log.d("Time", String.valueOf(miliStart));


                        // Clicks 500 ms or less after the last expansion are dropped; since
                        // seconds starts at 0, the first click always passes.
                        if(miliStart > 500) {

                            // layoutList can hold several entries with the same tag from earlier
                            // rebuilds; the handler returns from the first match whose state leads
                            // to a branch and moves on to later matches when neither branch fits.
                            for(int i=0;i<layoutList.size();i++){

                                if(layoutList.get(i).getIndexTag().equals(v.getTag())){
                                    ///COLLAPSE PREVIOUS STACK OF MENU SQUARE ICON///
                                    if(tempParentPosition!=layoutList.get(i).getParentPosition()){///IF PREVIOUS EXPANDED GROUP DIFFER FROM CURRENT GROUP
                                        // Collapses the group opened by an earlier click when it
                                        // is not the clicked cell's group, so only one strip is
                                        // open at a time.
                                        animatedList.collapseGroupWithAnimation (tempParentPosition);
                                    }

                                    ///TEMP CELL POSITION///
                                    temp=layoutList.get(i).getCellPosition();

                                    ///CAPTURE CELL INDEX WHEN STACK OF MENU CELL IS OPENED///
                                    if(tempCellPosition == ""){

                                        tempCellPosition=layoutList.get(i).getIndexTag();
                                    }
                                ///CHECKING IF THIS CELL STACK OF MENU IS OPENED///
                                    if(isExpanded&&animatedList.isGroupExpanded(parentPosition)){
                                        if(tempParentPosition==layoutList.get(i).getParentPosition()&&!tempCellPosition.equals(v.getTag()))
                                        {
                                            View inundatedView=null;
                                            // The returned view is not used; notifyDataSetChanged
                                            // then makes the list redraw, and the new strip picks
                                            // up the temp value set above.
                                            getChildView(parentPosition,0,false,inundatedView,parent);
                                            notifyDataSetChanged();
                                            tempCellPosition=layoutList.get(i).getIndexTag();

                                            return;
                                        }
                                        else{
                                            ///ANIMATE CLICKED CELL///
                                            v.startAnimation(animation);
                                            animatedList.collapseGroupWithAnimation(parentPosition);
                                            willExpand=true;
                                            return;

                                        }

                                    }////OTHERWISE OPEN STACK OF MENU CELL///
                                    else if(!isExpanded&&!animatedList.isGroupExpanded(parentPosition)){
                                        seconds= System.currentTimeMillis();
                                        ///ANIMATE CLICKED CELL///
                                        v.startAnimation(animation);
                                        animatedList.expandGroupWithAnimation(parentPosition);
                                        willExpand=false;
                                        tempParentPosition=parentPosition;
                                        tempCellPosition=layoutList.get(i).getIndexTag();
                                        return;


                                    }
                                }
                            }
                        }
                    }
                });
            }
            else{
                // Listener for leaf cells: it finds the entry whose view is the clicked view by
                // identity, hides its icon, and passes its tag, view, indicator and icon to
                // openFragment.
                layoutList.get(index).getRelativeObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final String id = String.valueOf(parentPosition);

                        for(int i=0;i<layoutList.size();i++){
                            if(layoutList.get(i).getRelativeObject()==v){
                                layoutList.get(i).getImage().setVisibility(View.INVISIBLE);
                                delegate.openFragment(layoutList.get(i).getIndexTag(),v,layoutList.get(i).getAnim(),layoutList.get(i).getImage());

                            }

                        }

                    }
                });
            }

        }

        // Because layoutList keeps growing as rows are rebuilt, once it holds more entries than
        // the util menu cell list the delegate is asked to refresh the adapter.
        if(layoutList.size()>util.getMenuCellsList().size()){
            delegate.refreashAdapter();
        }

        // Returns the square_header layout found in the inflated view rather than the inflated
        // root itself.
        return layout_2;

    }

    ////////////////////////////////OVERRIDE METHODS ////////////////////////////////////////////////////////////////////////////////
    //CHILDREN FUNCTIONALITY/////
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        // A new strip is inflated on every call; convertView is not reused.
        View view=layoutInflater.inflate(R.layout.square_childs,null);
        childLayout=view.findViewById(R.id.square_child);
        RelativeLayout relativechildLyout=view.findViewById(R.id.rl_child);
        FrameLayout.LayoutParams layoutParams =new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,subrowHeight);
        childLayout.setLayoutParams(layoutParams);

        // The strip width is one sub cell side times the length from getHScrollLenght for this
        // group and cell. With subrowHeight 200, iconOffset 40 and a length of 5, that is 160
        // times 5, or 800 pixels.
        relativechildLyout.setLayoutParams(new RelativeLayout.LayoutParams((subrowHeight-iconOffset)*util.getHScrollLenght(groupPosition,temp),subrowHeight));
        // Unlike the other color headers, the sub row color is skipped only when it is empty, not
        // when it is "#".
        if(!util.getHeaders().getSubRowBgColor().equals("")){
            relativechildLyout.setBackgroundColor(Color.parseColor(util.getHeaders().getSubRowBgColor()));
        }
        if(!util.getHeaders().getSubrowBgAlpha().equals("")){
            relativechildLyout.setAlpha(Float.parseFloat(util.getHeaders().getSubrowBgAlpha()));
        }
        LinearLayout linearLayoutChild=(LinearLayout)view.findViewById(R.id.llayout_child);



        linearLayoutChild.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,subrowHeight));



        // temp is the position of the last clicked expandable cell; if it is not below this
        // group's cell count, for example when it came from a longer row, the strip stays empty.
        this.subIndex= temp;
        if(subIndex<menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().size()){


            // Adds one sub cell per entry of the chosen cell in list order, skipping entries whose
            // index is empty.
            for(int i=0;i<menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().size();i++){
                final int childP=i;

                if(!menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuIndex().equals("")){

                    final  ChildLayoutObjects childObjects=new ChildLayoutObjects();
                    // This local shadows the childLayout field, which keeps the
                    // HorizontalScrollView from the inflated strip.
                    LinearLayout childLayout=new LinearLayout(mContext);
                    childLayout.setOrientation(LinearLayout.VERTICAL);

                    // Each sub cell is a square subrowHeight minus iconOffset on a side, which
                    // matches the per-cell width used for the strip above.
                    LinearLayout.LayoutParams liniarParams=new LinearLayout.LayoutParams(subrowHeight-iconOffset,subrowHeight-iconOffset);
                    // The tag and childObjects get the same sub menu index; the click listener
                    // opens the fragment only when the tag is the very object stored in
                    // childObjects, because it compares them with ==.
                    childLayout.setTag(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuIndex());

                    childObjects.setIndex(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuIndex());
                    childObjects.setChildLayout(childLayout);

                    // The top margin is a quarter of the strip height, so subrowHeight 200 gives
                    // 50 pixels.
                    int subChildMartin= (int) (subrowHeight/4.0F);
                    liniarParams.setMargins(0,subChildMartin,0,0);
                    liniarParams.gravity=Gravity.CENTER;
                    childLayout.setLayoutParams(liniarParams);

                    AutoResizeTextView childTextView=new AutoResizeTextView(mContext);
                    LinearLayout.LayoutParams layoutParameesTextView=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);


                    layoutParameesTextView.gravity=Gravity.CENTER;
                    childTextView.setLayoutParams(layoutParameesTextView);

                    final ImageView imageView=new ImageView(mContext);

                    // The icon is a third of the sub cell side; with a 160 pixel sub cell that is
                    // 53 by 53 pixels after integer division.
                    LinearLayout.LayoutParams imageViewParams=new LinearLayout.LayoutParams((subrowHeight-iconOffset)/3,(subrowHeight-iconOffset)/3);
                    imageViewParams.gravity=Gravity.CENTER;
                    imageView.setLayoutParams(imageViewParams);

                    // Uses the icon's params and starts hidden; it is passed to openFragment
                    // together with the icon when the sub cell is clicked.
                    AVLoadingIndicatorView imageIndicator=new AVLoadingIndicatorView(mContext);
                    imageIndicator.setLayoutParams(imageViewParams);
                    imageIndicator.setVisibility(View.GONE);
                    imageIndicator.setIndicator("BallGridPulseIndicator");
                    imageIndicator.setIndicatorColor(ContextCompat.getColor(mContext, R.color.main_color_blue));

                    try{

                        // Same cache and timestamp scheme as the cell icons, with centerCrop added
                        // so the image fills the small square.
                        Glide.with(mContext).load(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuIconUrl()+"?pic="+menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuIconTs()).priority(Priority.IMMEDIATE).signature(new StringSignature(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuIconTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(imageView);

                    }
                    catch(Exception e){
                        e.printStackTrace();

                    }
                    // "#" means no font color header; any other value is parsed with
                    // Color.parseColor.
                    if(!util.getHeaders().getSubrowFontColor().equals("#")){
                        childTextView.setTextColor(Color.parseColor(util.getHeaders().getSubrowFontColor()));
                    }

                    if(!util.getHeaders().getSubrowFontSize().equals("")){
                        childTextView.setTextSize(Float.parseFloat(util.getHeaders().getSubrowFontSize()));
                    }

                    // Follows the same label rules as the cells: appTerms first, then the raw sub
                    // menu term, with case and font taken from the sub row headers only when both
                    // checks pass, and upper case otherwise.
                    if(!menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().equals("")&&!util.getHeaders().getSubrowFontUpperCase().equals("")){
                        if(util.getHeaders().getSubrowFontUpperCase().equals(TAG_UPPERCASE)){
                            ///UPPER CASE///
                            if(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuTerm())!=null){
                                childTextView.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuTerm()).getTerm().toUpperCase());
                            }
                            else{
                                childTextView.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuTerm().toUpperCase());
                            }
                        }
                        else{
                            ///NORMAL CASE///
                            if(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuTerm())!=null){
                                childTextView.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuTerm()).getTerm());
                            }
                            else{
                                childTextView.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuTerm());
                            }
                        }

                        // Sub cells use the cell font header rather than a sub row font header, so
                        // both rows share one typeface.
                        if(!util.getHeaders().getCellFont().equals("")){
                            if(util.getHeaders().getCellFont().equals("Bariol-Regular")||util.getHeaders().getCellFont().equals("TitilliumWeb-Regular")){
                                childTextView.setTypeface(fonts.getBariol());
                            }
                            else if(util.getHeaders().getCellFont().equals("Bariol_Bold")){
                                childTextView.setTypeface(fonts.getBariolBold());
                            }
                        }
                    }
                    else{
                        if(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuTerm())!=null){
                            childTextView.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuTerm()).getTerm().toUpperCase());
                        }
                        else{
                            childTextView.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(childP).getSubMenuTerm().toUpperCase());
                        }
                    }

                    // The icon, indicator and label stack vertically in that order inside the sub
                    // cell.
                    childLayout.addView(imageView,imageViewParams);
                    childLayout.addView(imageIndicator,imageViewParams);
                    childLayout.addView(childTextView,layoutParameesTextView);
                    linearLayoutChild.addView(childLayout);

                    // A click hides the sub cell's icon and passes its index, view, indicator and
                    // icon to the delegate.
                    childLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(childObjects.getIndex()==v.getTag()){
                                imageView.setVisibility(View.GONE);
                                delegate.openFragment(childObjects.getIndex(),v,imageIndicator,imageView);

                            }
                        }
                    });
                    delegate.lockNavigationMenu(childLayout);
                }

            }
        }

        // This returns the inflated root view, which holds the strip of sub cells.
        return view;
    }

    ///////////////////////////////////// OVERRIDE METHODS ////////////////////////////////////////////////////////////////////////////

    @Override
    public Object getGroup(int groupPosition) {
        // Group data is not served through the adapter; getGroupView reads menuRowmap directly.
        return null;
    }





    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row is not selectable as a list item; clicks reach the sub cell views through
        // their own listeners.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group id is 0, which fits hasStableIds returning false.
        return 0;
    }

}
///////////////////////////////////////// END CLASS /////////////////////////////////////////////////////////////////////////////////////
