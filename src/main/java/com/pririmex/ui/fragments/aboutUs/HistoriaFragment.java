/*
 * Shows a scrollable, titled list of history sections. The view is inflated, and its header text
 * comes from the shared term map under "menuHistory", with a fixed fallback. A RecyclerView then
 * gets a linear layout manager and an adapter fed by getHistoryItems, which builds seven
 * HistoryItem objects from inline text, each with its own int array, a long body and a heading.
 * Scroll position carries over when the view is rebuilt: onStop saves the layout manager state
 * into a field, and the next onCreateView restores it before the adapter is attached.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.HistoryItem;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.adapters.history.HistoriaAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Has only the no-argument constructor, which the fragment framework needs to re-create the
 * fragment; all content is built in onCreateView rather than passed in as arguments.
 */
public class HistoriaFragment extends Fragment {


    /**
     * Root view from the latest onCreateView; replaced each time the view is inflated.
     */
    private View view;
    private Context context;
    /**
     * Layout manager of the current list, read by onStop to capture scroll state; it is null until
     * the first onCreateView, which is why onStop checks it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Scroll state captured in onStop and replayed on the next onCreateView. It lives only in this
     * field on the instance and is not written to the saved-state Bundle, so it survives the view
     * being rebuilt but not the fragment object itself being re-created.
     */
    private Parcelable linearLayoutManagerState;
    /**
     * Shared lookup of display terms keyed by name, fetched again on each onCreateView; only the
     * "menuHistory" entry is read here.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    public HistoriaFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching here would add it twice.
        view = inflater.inflate(R.layout.fragment_history, container, false);
        // Unchecked cast of the application-wide value stored under "appTerms". The result is
        // dereferenced at once without a null check, so that entry has to be stored before this
        // view is built.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // A missing "menuHistory" term falls back to the built-in heading. Otherwise the term's
        // text is shown as it is, with no case change, so the header's case depends on the stored
        // term.
        if (appTerms.get("menuHistory")==null){
            tvTitle.setText("HISTORIA".toUpperCase());
        } else {
            tvTitle.setText(appTerms.get("menuHistory").getTerm());
        }
        // Looked up in the freshly inflated view, so the fragment_history layout must contain a
        // RecyclerView with this id.
        RecyclerView exHistoryList = view.findViewById(R.id.exHistoryList);
        // A fresh layout manager per view, because a layout manager can belong to only one
        // RecyclerView and the previous view is discarded.
        linearLayoutManager = new LinearLayoutManager(context);
        exHistoryList.setLayoutManager(linearLayoutManager);

        // Null on first display, so the list starts at the top; after onStop has run it holds the
        // earlier position. The state is handed over before the adapter is set. The layout manager
        // keeps it pending and applies it on the first layout that has items, so the list opens
        // where it was left.
        if (linearLayoutManagerState != null) {
            linearLayoutManager.onRestoreInstanceState(linearLayoutManagerState);
        }
        // A new adapter over a newly built list each time the view is created; items are not
        // cached between views.
        exHistoryList.setAdapter(new HistoriaAdapter(getHistoryItems()));
        return view;
    }

    /**
     * Builds the list from scratch on each call and returns a new mutable ArrayList in display
     * order, so a caller may change it without affecting later results. Each HistoryItem gets, in
     * order, an int array, a body string whose paragraphs are separated by \n, and an upper-case
     * heading.
     */
    public List<HistoryItem> getHistoryItems() {
        // Filled by seven add calls below; the add order is the order the adapter receives.
        List<HistoryItem> hostoryItems = new ArrayList<>();
        // Seven separate arrays, one per entry, so no two items share an array object. Java fills
        // new int arrays with zeros. The fourth array has six elements; the others have one.
        int[] id = new int[1];
        int[] id2 = new int[1];
        int[] id3 = new int[1];
        int[] id4 = new int[6];
        int[] id5 = new int[1];
        int[] id6 = new int[1];
        int[] id7 = new int[1];
        // First entry, placed at the top of the list.
        hostoryItems.add(new HistoryItem(
                id,
                "Club Necaxa es un equipo profesional del futbol mexicano, fundado el 21 de agosto de 1923 en la Ciudad de México. El ingeniero de origen escocés; William H. Frasser, fue el encargado de darle vida. \n" +
                        "Frasser fungía en el puesto de Gerente General de la compañía de “Luz y Fuerza”, y con el afán de fomentar el deporte, logró juntar a los equipo de la empresa: “Luz y Fuerza” y el “Tranvías” para crear un equipo que participaría en el campeonato llamado “Centenario”.\n" +
                        "Después de conformar un buen equipo, se tomó la decisión de fundar un auténtico club de futbol, agrupando a los mejores jugadores y elementos disponibles de dichos equipos",
                "FUNDACIÓN"
        ));
        // Second entry; its body is five paragraphs joined with \n.
        hostoryItems.add(new HistoryItem(
                id2,
                "En el torneo debut en la Liga del año 1923, los rojiblancos terminaron en la quinta posición, demostrando grandes cosas en lo futbolístico.\n" +
                        "El equipo consiguió su primer título al ganar la Copa Eliminatoria (actualmente llamada Copa Mx) venciendo al Club América en la campaña 1924-1925. \n" +
                        "Para la Temporada 1925-1926, el equipo adoptó el mote de los “Electricistas”. En esta campaña, Necaxa revalida el título de Copa y se proclama Bicampeón tras vencer al Asturias. \n" +
                        "En 1926, el equipo hizo muestra de su poderío al quedar en la primera posición junto al Club España en la primera vuelta del torneo. Para la segunda parte sucedió lo mismo, pero por diferencia de goles, Necaxa se quedó con el subcampeonato.\n" +
                        "El 14 de septiembre de 1930, tras grandes resultados deportivos, Necaxa inauguró su propio estadio, el famoso “Parque Necaxa”, con capacidad para 15 mil personas sentadas, situado en la Calzada de los Cuartos, a un costado de lo que hoy es Plaza Delta.",
                "INICIOS"
        ));
        // Third entry, four paragraphs.
        hostoryItems.add(new HistoryItem(
                id3,
                "Necaxa se consagró campeón de Liga por primera vez en su historia al vencer al Atlante nueve goles a cero en 1932.\n" +
                        "Para la Temporada 1932-1933, Necaxa no solo levantaría un título. Los rojiblancos también se coronaron Campeones de la Copa México, lo que proclamó al equipo: Campeón de Campeones.\n" +
                        "Los éxitos del club comenzaron a llegar, así como llegaron jugadores extranjeros al futbol mexicano. Este acontecimiento aumentó el crecimiento y nivel de la Liga. En 1932 el equipo disputa su primera final de Liga ante el Atlante. Partido que terminó con marcador de tres goles a dos a favor de los Azulgranas. Pero el equipo sumó otro título de Copa (1932-1933).\n" +
                        "En la Temporada 1934-1935, Necaxa realizó una campaña inolvidable, donde consiguió cinco títulos: Campeones de Liga, Copa, del Distrito Federal, Nacionales y de los Juegos Centro Americanos. Este último título se consiguió en el país del Salvador, donde el equipo Electricista participó como Selección Mexicana por el gran momento que vivía. Este desempeño llevó al conjunto rojiblanco a recibir el mote de “Campeonísimo”, por parte del periodista Paco Martínez de la Vega.",
                "EL PRIMER CAMPEONÍSIMO DEL FUTBOL MEXICANO"
        ));
        hostoryItems.add(new HistoryItem(
                id4,
                "El mote con el que más se identificó al equipo fue el de “Los Once Hermanos”. Este apodo hacía referencia a la calidad de juego y gran entendimiento de los futbolistas en el campo.\n" +
                        "Los integrantes de aquel equipo eran: Raúl “Pipolo” Estrada; Lorenzo “Abuelo” Camarena, Antonio Azpiri, Guillermo “Perro” Ortega, Ignacio “Calavera” Ávila; Marcial “Ranchero” Ortíz, Vicente “Chamaco” García, Tomás “Poeta” Lozano, Hilario “Moco” López; Julio “Chino” Lores y Luis “Pichojos” Pérez. Dirigidos por el ex aquero Ernesto Pauler.\n" +
                        "Para las siguientes temporadas 1936-1937 y 1937-1938, los “Electricistas” volvieron a alzar el título de Liga, marcando una gran hegemonía en el futbol mexicano. En esas dos temporadas el referente del club, era un joven llamado: Horacio Casarín, quien con sus anotaciones se formó como una nueva figura de Necaxa y de México.\n" +
                        "En 1942, despue\u0301s de la salida de varios jugadores del equipo, la familia del Ing. Frasser, decide retirar al equipo ante la inminente profesionalizacio\u0301n del futbol, con ello, desparecio\u0301 el “Parque Necaxa”.  Necaxa derroto\u0301 en su u\u0301ltimo juego, en la e\u0301poca amateur, al Club Espan\u0303a por marcador de 4 a 3, ante la desconsolada mirada de sus aficionados en las gradas del campo.\n" +
                        "Después de 8 años, bajo el patrocinio del Sindicato de Electricistas, presidido por el Senador Juan Jose\u0301 Rivera Rojas, Necaxa regresa al Ma\u0301ximo Circuito. Su debut fue en Guadalajara, en el Parque Oblatos que estaba abarrotado por los eufo\u0301ricos aficionados al Club y el encuentro termino\u0301 empatado a ceros. Para esta \u00e9poca, Necaxa jugaba como local en el Distrito Federal en el conocido y ya extinto “Estadio Azul”.\n" +
                        "En 1955 los Rayos cambiaron de duen\u0303o, Miguel Rami\u0301rez Va\u0301zquez tomo\u0301 posesio\u0301n y encomendo\u0301 la direccio\u0301n te\u0301cnica del equipo al uruguayo Donald Ross.\n" +
                        "Fue hasta la temporada 1959-1960 que los “Electricistas” consiguieron un nuevo título, en esa ocasio\u0301n ganaron la Copa Me\u0301xico al Tampico por 4 goles a 1. \n" +
                        "Durante el IV Pentagonal, los “Electricistas” lograron una proeza histo\u0301rica en el legendario Estadio Univeristario Me\u0301xico 68’. El 2 de Febrero de 1961 el Necaxa hizo la hombrada al vencer al poderoso y considerado mejor equipo del mundo en el momento, el Santos de Brasil, que contaba en sus filas con el “Rey Pele\u0301”. La algarabi\u0301a en las gradas del Oli\u0301mpico Universitario retumbaban sus cimientos. \n" +
                        "El futbol mexicano se hizo rojiblanco en la Temporada 1965-1966, en la que Necaxa llego\u0301 invicto a la Final de Copa, ahi\u0301 enfrento\u0301 al Leo\u0301n y lo vencio\u0301 por la mi\u0301nima diferencia con gol de Peniche. Ese mismo an\u0303o, se hizo Campeo\u0301n de Campeones a costa del Club Ame\u0301rica; el marcador frente a los “cremas” termino\u0301 2-0, con goles de Dante Jua\u0301rez.\n" +
                        "Para 1971-1972 el Necaxa no aguanto\u0301 ma\u0301s los problemas econo\u0301micos, y a pesar de contar con gradas siempre llenas el equipo fue vendido a un grupo de empresarios espan\u0303oles que lo convirtieron en Atle\u0301tico Espan\u0303ol.\n" +
                        "El 21 de julio de 1982, Grupo Televisa adquiere al equipo y le regresa su nombre original con un nuevo mote que prevalece en la actualidad: los “Rayos del Necaxa”. Ya en la campa\u00f1a 1987- 1988, bajo la direccio\u0301n te\u0301cnica de Cayetano Re\u0301, la escuadra rojiblanca se estabiliza en la tabla del descenso y comienza a luchar por los primeros lugares en los torneos que disputaba.\n" +
                        "\n" +
                        "\n"+
                        "En 1994 llego\u0301 al banquillo rojiblanco Manuel Lapuente, otro ex delantero de Necaxa en los 60’s. El equipo luci\u0301a fuerte y gano\u0301 absolutamente todo lo que disputo\u0301. Se venció al Veracruz en la Final de Copa por 2-0, conquistaron el torneo de Campeones de la CONCACAF derrotando al Aurora de Guatemala 3-0 y vencieron en la Final de la Liga Mexicana al Cruz Azul por marcador global de 3-1, hecho que otorgaría el primer título de la época profesional a nuestra institución.\n" +
                        "\n" +
                        "En la temporada 1995-1996 el equipo se hizo Bicampeo\u0301n al derrotar en la final al Club Atlético Celaya. El marcador global termino\u0301 1-1 pero el Necaxa anoto\u0301 el gol de visitante, gol que contaba como criterio de desempate.\n" +
                        "Necaxa apareció regularmente en las finales de la Liga Mexicana, perdio\u0301 dos frente a Santos y Toluca, antes de llegar al torneo del Invierno de 1998. Con todos los prono\u0301sticos en contra, los Rayos ganaron su tercer ti\u0301tulo de Liga al derrotar en la final a las Chivas de Guadalajara en el Estadio Jalisco. ",
                "LOS ONCE HERMANOS"
        ));
        // Fifth entry, five paragraphs; it also mixes precomposed and combining-mark accents.
        hostoryItems.add(new HistoryItem(
                id5,
                "En el año 2000 con la inercia del buen futbol que dejo\u0301 Manuel Lapuente y el virtuosi\u0301smo de Alex Aguinaga, Necaxa viajo\u0301 al primer Mundial de Clubes de la FIFA por ser el Campeo\u0301n de la CONCACAF en 1999.\n" +
                        "En el Mundial Necaxa enfrento\u0301 como parte del Grupo II al Vasco da Gama (Campeo\u0301n de la Libertadores), Manchester United (Campeo\u0301n Champions League)y al South Melbourne (Campeo\u0301n del Campeonato de Clubes de Oceani\u0301a). \n" +
                        "El primer juego los Rayos lo disputaron ante el conjunto ingle\u0301s, el partido termino\u0301 con empate a un gol y las anotaciones fueron de Montecinos para los rojiblancos y Yorke por el ManU. Necaxa enfrento\u0301 en el segundo partido al South Melbourne, al que derrotaron por 3 a 1 con goles de Montecinos, “Tin” Delgado y Salvador Cabrera. La u\u0301ltima jornada enfrento\u0301 a los rojiblancos con el Vasco de Gama de Romario, quien salio\u0301 vencedor a pesar del buen juego de la escuadra azteca; terminaron 2 a 1 y el anotador necaxista fue Aguinaga.\n" +
                        "En el partido por el tercer lugar los Rayos derrotaron al Real Madrid en serie de penales. Asi\u0301 Necaxa regreso\u0301 a Me\u0301xico con la cara en alto, un buen torneo a cuestas y un gran resultado para el futbol mexicano.\n" +
                        "Un año antes de la mudanza a su nueva casa, los Rayos disputaron una final más de Liga en el año 2002. En esta ocasión el conjunto rojiblanco se quedaría con el subcampeonato tras ser derrotado por el Club América.",
                "MUNDIAL DE CLUBES BRASIL 2000"
        ));
        // Sixth entry, six paragraphs.
        hostoryItems.add(new HistoryItem(
                id6,
                "En el año 2003, los Rayos dejan el Estadio Azteca de la Ciudad de México para mudarse a su nueva casa, en donde contarían con su propio estadio, el Estadio Victoria de la Ciudad de Aguascalientes.\n" +
                        "El Clausura 2009 esta\u0301 marcado como un torneo tra\u0301gico en la historia de la institución. Necaxa descendio\u0301 por primera vez tras varios torneos de malas rachas; su u\u0301ltimo partido fue el 9 de mayo donde perdio\u0301 con el Ame\u0301rica 1-0 en su antigua casa, el Estadio Azteca. \n" +
                        "Los Rayos empezaron el segundo semestre del an\u0303o luchando en la división de ascenso para regresar cuanto antes al m\u00e1ximo circuito del futbol nacional. \n" +
                        "El Equipo de Aguascalientes hizo dos grandes torneos llegando a las finales del Apertura 2009 y el Bicentenario 2010 derrotando a Irapuato y León respectivamente, para coronarse Campeón en ambos torneos y regresar en automático a Primera División sin jugar una final de ascenso.\n" +
                        "Un año más tarde, debido a malos resultados, el equipo descendería por segunda ocasión en su historia a la Liga de Ascenso.\n"+
                        "A pesar de tener un buen desempeño y siendo protagonista durante varias temporadas en la Liga de Ascenso, Necaxa no pudo regresar de manera inmediata a la máxima categoría, perdiendo dos finales en 2013 contra el Neza FC y Leones Negros de la U. de G.",
                "EL EQUIPO DE AGUASCALIENTES"
        ));
        // Seventh and last entry. A standalone "\n" piece after the fourth paragraph leaves a
        // blank line before the final three paragraphs.
        hostoryItems.add(new HistoryItem(
                id7,
                "El 21 de marzo de 2014 el entonces presidente del club Yon de Luisa comunicó en rueda de prensa que se había llegado a un acuerdo con un grupo de inversionistas encabezados por Ernesto Tinajero para la venta del club, asímismo comentó que el nombre y la sede del equipo se mantendrían y que se buscaría el ascenso lo más pronto posible. La nueva directiva entraría en funciones el 26 de mayo de 2014.\n" +
                        "De inmediato, comenzaron los buenos resultados y logros. A un semestre de su gestión, Necaxa se proclamó Campeón del Torneo Apertura 2014 el 6 de diciembre de 2014. Este campeonato otorgó el derecho de jugar la final por el ascenso.  Finalmente los Rayos perdieron esa final ante Dorados de Sinaloa. La institución pronto se sacudió el duro golpe y continuó trabajando para lograr el primer objetivo: ascender.\n" +
                        "Necaxa regresó con fuerza para el torneo Clausura 2016 dentro del Ascenso MX. En ese semestre, los Rayos disputaron una final de Copa MX, la cual se perdió ante Veracruz, pero meses más tarde, Necaxa disputó la final del Torneo de la división de plata. En esa ocasión los Rayos derrotaron a Pririmex de Zacatecas para levantar el título de Campeón. Por primera vez en su historia, la afición presente en el Estadio Victoria vio a su equipo coronarse en su actual casa.\n" +
                        "El campeonato obtenido en el Clausura 2016, volvió a otorgar una nueva oportunidad de disputar una final por el ascenso. El rival en turno fue Bravos de Ciudad Juárez. Los Rayos derrotaron con autoridad al equipo fronterizo por marcador global de 3 goles a 0 asegurando  de esta manera su regreso a la Liga MX.\n"+
                        "\n"+
                        "Tras el torneo de regreso al máximo circuito, se siguieron cosechando éxitos. Necaxa se instaló de inmediato en la liguilla del Apertura 2016, llegando hasta la instancia semifinal, eliminando en cuartos de final al que fuera el vigente Campeón, los Tuzos del Pachuca.\n"+
                        "Los Rayos volverían a coronarse en el Estadio Victoria de Aguascalientes, pero esta vez disputando un torneo oficial ya como un equipo de Primera División. El 11 abril de 2018, Necaxa se proclamó Campeón de la Copa MX en su edición Clausura 2018 derrotando a Toluca y meses más tarde se proclamó Campeón de la Súper Copa MX, venciendo a Rayados de Monterrey 1 gol por 0 en Carson, California.\n"+
                        "En esta nueva era de los Rayos del Necaxa se continua trabajando con gran compromiso, pasión y con la resiliencia que caracteriza a la institución, para seguir cosechando éxitos que permitirán fortalecer la historia de grandeza de uno de los clubes con mayor tradición dentro del futbol mexicano.",
                "LA NUEVA ERA DE LOS RAYOS DEL NECAXA."
        ));
        // Moving one of the add blocks above changes the position of that section in the list
        // handed to the adapter.
        return hostoryItems;
    }

    /**
     * Captures scroll position whenever the fragment stops, for example when another fragment
     * replaces it or the app goes to the background, so the next onCreateView on this same
     * instance can restore it. The null check covers the case where no view has been created yet.
     */
    @Override
    public void onStop() {
        if (linearLayoutManager != null)
            linearLayoutManagerState = linearLayoutManager.onSaveInstanceState();
        super.onStop();
    }
}
