/*
 * Lists the academy locations. onCreateView inflates the layout and sets the header from the
 * menuAcademy2 term, or a fixed fallback when that term is missing. It then builds a list of
 * Escuelas entries and gives it to a RecyclerView with a linear layout. addSchools must run before
 * callAdapter, because the adapter is built from schoolsList. Each onResume reports a usage
 * statistic with two fixed codes, picking the user identifier according to whether someone is
 * logged in.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.adapters.escuela.EscuelaAdapter;
import com.pririmex.ui.adapters.escuela.Escuelas;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class EscuelaFragment extends Fragment {

    /**
     * Kept in a field so callAdapter can find the RecyclerView inside the inflated layout.
     */
    private View view;
    private ArrayList<Escuelas> schoolsList;
    /**
     * Reassigned on every populateInfo call; each entry lives on only in schoolsList.
     */
    private Escuelas escuelas;
    /**
     * Set in onCreateView and used by onResume; the lifecycle runs onCreateView first, so it is
     * set before the first resume.
     */
    private Context context;

    private LinkedHashMap<String, AppTerm> appTerms;

    /**
     * Empty public constructor, which the framework needs in order to recreate the fragment.
     */
    public EscuelaFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_escuela, container, false);
        context = getActivity();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        TextView headerText = view.findViewById(R.id.tvTitle);
        if(appTerms.get("menuAcademy2") == null){
            headerText.setText("Escuela".toUpperCase());
        }else{
            headerText.setText(appTerms.get("menuAcademy2").getTerm());
        }

        addSchools();
        callAdapter();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Both branches send the same two codes; only the user identifier differs, taken from one
        // Settings getter when logged in and from the other otherwise.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "63");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "63");
        }

    }

    public void callAdapter(){
        RecyclerView rv = view.findViewById(R.id.escuela_rv);
        EscuelaAdapter adapter = new EscuelaAdapter(schoolsList);
        rv.setAdapter(adapter);
        // LinearLayoutManager lays items out vertically by default, so the entries stack in the
        // order they were added.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void addSchools(){
        // A new list on each call, so recreating the view rebuilds the sixteen entries instead of
        // appending duplicates to the old ones.
        schoolsList = new ArrayList<>();

        // Arguments are header, schedule, representative, court, address, contact and image
        // resource, in that order. The first two entries set court and leave address null; the
        // other fourteen do the opposite, so every entry has exactly one of the two set.
        populateInfo("PRIRIMEX POZA RICA", "Lunes a Viernes de 4:00 - 6:00 pm", "Mario Ruiz Peña",
                "Fraccionamiento Petrolera Poza Rica Veracruz", null, "555 010 00 01", R.drawable.escuela_1);
        populateInfo("PRIRIMEX FRESNILLO", "Martes a Jueves 5:00 - 7:00 pm", "Pedro Salas Ortiz",
                "Unidad Deportiva Benito Juárez", null, "555 010 00 02", R.drawable.escuela_2);
        populateInfo("PRIRIMEX AGUASCALIENTES", "Matutino- Martes y Jueves 8:30 - 10:00 am Vespertino-4:40 - 6:10 pm",
                "Tomás Vega Mora y Clara Núñez Ríos", null,
                "Av. Aguascalientes s/n (Pensadores Mexicanos) Col. Luis Ortega Douglas", "555 010 00 03", R.drawable.escuela_3);
        populateInfo("PRIRIMEX CALERA", "Martes y Jueves 4:30 - 5:30 pm", "Hugo Campos Lara", null,
                "Boulevard Antonio Fernández #100 Cervecerade Zacatecas", "555 010 00 04", R.drawable.escuela_4);
        populateInfo("PRIRIMEX CDMX", "Lunes y Miércoles 4:00 - 5:30 pm", "Raúl Medina Rojas", null,
                "La Rioja #91 Col. San Pedro Zacatenco, Delegación Gustavo I Madero Cd. México", "555 010 00 05", R.drawable.escuela_5);
        populateInfo("PRIRIMEX LA ESTANZUELA", "Lunes y Jueves 5:00 - 7:00 pm", "Andrés Fuentes Cano", null,
                "Francisco García Salinas s/n", "555 010 00 06", R.drawable.escuela_6);
        populateInfo("PRIRIMEX GUADALUPE. ZACATECAS", "Lunes a Viernes 4:00 - 7:00 pm", "Iván Castro Mejía", null,
                "Unidad Deportiva Guadalupe, Zacatecas", "555 010 00 07", R.drawable.escuela_7);
        populateInfo("PRIRIMEX JUITEPEC MORELOS", "Martes a Jueves 5:00 - 7:00 pm", "Elena Ramos Duarte", null,
                "Campo Calle Miguel Hidalgo, Col. José G. Parres Juitepec, Morelos", "555 010 00 08", R.drawable.escuela_8);
        populateInfo("PRIRIMEX RIO GRANDE", "Lunes, Miércoles y Viernes 4:30 - 6:30 pm", "Óscar Julián Reyes Bravo", null,
                "Unidad Deportiva Rio Grande", "555 010 00 09", R.drawable.escuela_9);
        populateInfo("PRIRIMEX REYNOSA", "Sub 13 y Sub 15 Martes a Jueves 6:30 pm Categorias Infantiles de 4 a 11 años Lunes, Miercoles y Viernes 5:00 pm",
                "Felipe Navarro Cruz", null, "Deportivo Bancario de Reynosa, calle Jaime Nuno S/N Col. Rancho Grande, Reinosa, Tamaulipas",
                "555 010 00 10", R.drawable.escuela_10);
        populateInfo("PRIRIMEX MOMAX", "Martes y Jueves 5:00 - 7:00 pm", "Rubén Ignacio Paz Luna", null,
                "Unidad Deportiva Prologación Nacional S/N & Escuela Primaria Miguel Hidalgo y Costilla, " +
                        "Calle Leona Vicario S/N CP 99720", "555 010 00 11", R.drawable.escuela_11);
        populateInfo("PRIRIMEX COLIMA", "Lunes, Miercoles y Viernes 5:00 - 7:00 pm", "Andrés Fuentes Cano", null,
                "Perdo Gutiérrez #953 Col. Union CP 28130", "555 010 00 08", R.drawable.escuela_12);
        populateInfo("PRIRIMEX ENSENADA", "Lunes a Viernes 4:00 - 7:00 pm", "Rosa y Manuel", null,
                "Campo 2 Ciudad Deportiva Ensenada", "01 555 010 00 13", R.drawable.escuela_13);
        populateInfo("PRIRIMEX LEÓN", "Lunes a Viernes (matutino) 9:00 - 10:00 am y (vespertino) 4:00 - 6:00 pm",
                "Arturo Miranda", null, "Cancha Fuchito #7", "555 010 00 14", R.drawable.escuela_14);
        populateInfo("PRIRIMEX SAN NICOLAS", "Lunes, Martes y Viernes 5:30 - 8:00 pm", "Gustavo Ibarra", null,
                "Liga Master San Nicolas, Av. Rómulo Garza Fidel Velazquez INFONAVIT 66490", "555 010 00 15", R.drawable.escuela_15);
        populateInfo("PRIRIMEX SALTILLO", "Lunes a Viernes 3:30 - 5:00 pm", "Emilio Rangel", null,
                "Deportivo Jesús Carranza", "555 010 00 16", R.drawable.escuela_16);

    }

    /**
     * Builds one Escuelas from the seven values and appends it, so the list order matches the call
     * order. schoolsList must already exist, which addSchools ensures by creating it first.
     */
    public void populateInfo(String header, String time, String representative,
                             String court, String address, String contact, int image){
        escuelas = new Escuelas();
        escuelas.setHeader(header);
        escuelas.setTime(time);
        escuelas.setRepresentative(representative);
        escuelas.setCourt(court);
        escuelas.setAddress(address);
        escuelas.setContact(contact);
        escuelas.setImage(image);

        schoolsList.add(escuelas);
    }
}
