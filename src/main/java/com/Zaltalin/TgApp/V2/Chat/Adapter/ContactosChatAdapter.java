/*
 * Binds each contact, a socio or a monitor model, to a row with its name and photo, reading the
 * list it was given by reference. The list is typed List<?> so one adapter can serve both contact
 * lists. Rows are recycled, so each bind first cancels the photo request left on the reused
 * ImageView's tag, shows the placeholder, then starts a new Volley request and stores its
 * container in the tag for the next bind.
 */
package com.Zaltalin.TgApp.V2.Chat.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosSociosChat;
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosUsuariosChat;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.toolbox.ImageLoader;

import java.util.List;

/**
 * Filas de las listas de contactos del chat (socios o monitores): foto y nombre.
 */
public class ContactosChatAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Items must be ModelDatosSociosChat or ModelDatosUsuariosChat; getView casts to one or the
     * other.
     */
    private List<?> contactos;

    public ContactosChatAdapter(Activity activity, List<?> contactos) {
        this.activity = activity;
        this.contactos = contactos;
    }

    @Override
    public int getCount() {
        return contactos.size();
    }

    @Override
    public Object getItem(int position) {
        return contactos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_contacto_chat_v2, parent, false);
        }
        TextView txtNombre = (TextView) convertView.findViewById(R.id.txt_nombre_contacto);
        ImageView imgFoto = (ImageView) convertView.findViewById(R.id.img_foto_contacto);
        Object item = contactos.get(position);
        String nombre, foto;
        // Any item that is not a socio is cast as a usuario, so a third type would throw
        // ClassCastException here.
        if (item instanceof ModelDatosSociosChat) {
            nombre = ((ModelDatosSociosChat) item).getNombre();
            foto = ((ModelDatosSociosChat) item).getFoto();
        } else {
            nombre = ((ModelDatosUsuariosChat) item).getNombre();
            foto = ((ModelDatosUsuariosChat) item).getFoto();
        }
        Funciones.setFont(activity, txtNombre);
        txtNombre.setText(nombre);
        // The tag holds the ImageContainer from this row's previous bind; cancelling it keeps a
        // late response from drawing the previous contact's photo on this row.
        if (imgFoto.getTag() instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) imgFoto.getTag()).cancelRequest();
            imgFoto.setTag(null);
        }
        imgFoto.setImageResource(R.drawable.nofotousuario);
        // Volley's listener shows the placeholder while loading and also on error; an exception
        // from the loader is only logged, leaving the placeholder in place.
        try {
            imgFoto.setTag(ClassApplication.getInstance().getImageLoader().get(foto,
                    ImageLoader.getImageListener(imgFoto, R.drawable.nofotousuario, R.drawable.nofotousuario)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
