/*
 * Shows a fixed vertical list whose row 0 is a horizontal, page-snapping carousel of title texts
 * with next and previous arrows, and whose later rows use two other layouts with nothing bound.
 * The row count comes from the size of the list passed in, and its values are never read. The
 * inner adapter and its layout manager are created on the first bind of row 0 and kept in adapter
 * fields. The holder's arrow listeners read those fields, so the arrows do nothing until that
 * first bind has run.
 */
package com.pririmex.ui.fragments.aboutUs.titulos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririmex.R;
import com.pririmex.ui.adapters.base.LinearLayoutManagerSmothScroll;

import java.util.ArrayList;
import java.util.List;

public class TitulosAdapter extends RecyclerView.Adapter<TitulosAdapter.TitulosViewHolder> {

    /**
     * View type codes: getItemViewType maps position 0 to 1, position 1 to 2 and every other
     * position to 3.
     */
    private static final int horizontalRv = 1;
    private static final int epocaAmateur = 2;
    private static final int titulosDeGoleo = 3;

    private List<Integer> listInteger;
    /**
     * Set on the first bind of row 0. The arrow listeners read it to find the current page and do
     * nothing while it is null.
     */
    private LinearLayoutManagerSmothScroll linearLayoutManager;
    /**
     * Created once and then reused on later binds of row 0.
     */
    private TitulosInnerRvAdapter titulosInnerRvAdapter;

    public TitulosAdapter(List<Integer> listInteger) {
        this.listInteger = listInteger;
    }

    @NonNull
    @Override
    public TitulosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view stays null for a viewType outside the three constants, but getItemViewType only
        // returns those three.
        View view = null;
        switch (viewType) {
            case horizontalRv:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.titulos_epoca_professional_item, parent, false);
                break;
            case epocaAmateur:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.titulos_epoca_amateur_item, parent, false);
                break;
            case titulosDeGoleo:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.titulos_de_goleo_item, parent, false);
                break;
        }
        // The view type is passed on so that only the carousel holder gets the snap helper and
        // arrow listeners.
        return new TitulosViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TitulosViewHolder holder, int position) {
        final int viewType = getItemViewType(position);

        if (viewType == horizontalRv) {
            // The first bind builds the four page texts, the inner adapter and a horizontal layout
            // manager. Later binds only reattach the same adapter.
            if (titulosInnerRvAdapter == null) {
                List<String> list = new ArrayList<>();
                list.add("Títulos Primera División\n\nLiga MX\n\t\t- Campeón 1994-1995\n\t\t- Campeón 1995-1996\n\t\t- Campeón Invierno 1998\n\nCampeón de Campeones\n\t\t- Campeón 1965-1966\n\t\t- Campeón 1994-1995\n\nSuperCopa MX\n\t\t- Campeón 2017-2018");
                list.add("Títulos Ascenso MX\n\nAscenso MX\n\t\t- Campeón Apertura 2009\n\t\t- Campeón Bicentenario 2010\n\t\t- Campeón Apertura 2014\n\t\t- Campeón Clausura 2016\n\nCampeón de Ascenso\n\t\t- Campeón 2009-2010* En automático por ser campeón de los dos torneos.\n\t\t- Campeón 2015-2016");
                list.add("Títulos Copa MX\n\n\t\t- Campeón 1959-1960\n\t\t- Campeón 1965-1966\n\t\t- Campeón 1994-1995\n\t\t- Campeón Clausura 2018");
                list.add("Títulos Internacionales\n\nInterliga\n\t\t- Campeón 2007\n\nMundial de Clubes\n\t\t- Tercer Lugar en Brasil 2000\n\nLiga de Campeones de la CONCACAF\n\t\t - Campeón 1999\nRecopa de la CONCACAF\n\t\t- Campeón 1994");
                titulosInnerRvAdapter = new TitulosInnerRvAdapter(list);
                holder.titulosEpocaRv.setAdapter(titulosInnerRvAdapter);
                linearLayoutManager = new LinearLayoutManagerSmothScroll(holder.itemView.getContext(), RecyclerView.HORIZONTAL, false);
                holder.titulosEpocaRv.setLayoutManager(linearLayoutManager);
            } else {
                // Reattaches the existing inner adapter without rebuilding it. Passing false keeps
                // the current item views instead of recycling them.
                holder.titulosEpocaRv.swapAdapter(titulosInnerRvAdapter, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Only the size of the list matters here.
        return listInteger.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, position 0 is the carousel, 1 is amateur and 2 is goleo. A fourth item
        // would also be goleo.
        if (position == 0) {
            return horizontalRv;
        } else if (position == 1) {
            return epocaAmateur;
        }
        return titulosDeGoleo;
    }


    /**
     * The holder is non-static so its listeners can read the adapter's linearLayoutManager field.
     */
    public class TitulosViewHolder extends RecyclerView.ViewHolder {

        /**
         * Nullable because only the carousel layout contains these views, which is why the binding
         * uses optional lookups.
         */
        @Nullable
        @BindView(R.id.titulos_epoca_rv)
        RecyclerView titulosEpocaRv;

        @Nullable
        @BindView(R.id.titulos_next)
        ImageView titulosNext;

        @Nullable
        @BindView(R.id.titulos_previous)
        ImageView titulosPrevious;

        public TitulosViewHolder(View view, int viewType) {
            super(view);
            ButterKnife.bind(this, view);

            // Only the carousel holder wires these views. In other rows the fields may be null.
            if (viewType == horizontalRv) {
                // Makes scrolling settle on one page at a time.
                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                pagerSnapHelper.attachToRecyclerView(titulosEpocaRv);

                titulosNext.setOnClickListener(v -> {
                    if (linearLayoutManager != null) {
                        // Next scrolls to the page after the first visible one. For example, if
                        // page 1 is first visible, it scrolls to page 2.
                        int position = linearLayoutManager.findFirstVisibleItemPosition();
                        titulosEpocaRv.smoothScrollToPosition(position + 1);
                    }
                });

                titulosPrevious.setOnClickListener(v -> {
                    if (linearLayoutManager != null) {
                        // Previous only scrolls when the first fully visible page is above 0. For
                        // example, if page 2 is fully shown, 2 - 1 = 1 >= 0, so it scrolls to page
                        // 1. On page 0 the check gives -1 and nothing happens. If no page is fully
                        // visible, the check gives -2 and nothing happens either.
                        int previousVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 1;
                        if (previousVisibleItemPosition >= 0) {
                            titulosEpocaRv.smoothScrollToPosition(linearLayoutManager.findFirstVisibleItemPosition() - 1);
                        }
                    }
                });
            }
        }
    }
}
