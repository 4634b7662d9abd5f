/*
 * Fills the conversation list rows from a list of Model_ListadoConversaciones held by reference,
 * so changes to that list followed by notifyDataSetChanged show in the list. Each bind sets name,
 * last message and unread counter. It then replaces the photo, cancelling the recycled row's
 * pending Volley request before starting a new one.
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
import com.Zaltalin.TgApp.V2.Chat.Data.Model_ListadoConversaciones;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.toolbox.ImageLoader;
import com.quickblox.chat.model.QBDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Filas del listado de conversaciones: foto, nombre, ultimo mensaje y mensajes sin leer. Usa las
 * mismas listas que recibe, asi que al vaciarlas y avisar se vacia el listado.
 */
public class DialogsAdapter extends BaseAdapter {

    private List<QBDialog> dialogs;
    private Activity activity;
    /**
     * Count, items and rows all come from this list; the QBDialog list has no part in them.
     */
    private ArrayList<Model_ListadoConversaciones> listadoConversaciones;

    public DialogsAdapter(List<QBDialog> dialogs, Activity activity, ArrayList<Model_ListadoConversaciones> listadoConversaciones) {
        this.dialogs = dialogs;
        this.activity = activity;
        this.listadoConversaciones = listadoConversaciones;
    }

    @Override
    public int getCount() {
        return listadoConversaciones.size();
    }

    @Override
    public Model_ListadoConversaciones getItem(int position) {
        return listadoConversaciones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not tied to the conversation, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its old contents, which is why every field below is set on each
            // bind.
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_conversacion_v2, parent, false);
        }
        Model_ListadoConversaciones item = getItem(position);
        TextView txtNombre = (TextView) convertView.findViewById(R.id.txt_nombre_conversacion);
        TextView txtUltimo = (TextView) convertView.findViewById(R.id.txt_ultimo_mensaje);
        TextView txtContador = (TextView) convertView.findViewById(R.id.txt_contador_conversacion);
        ImageView imgFoto = (ImageView) convertView.findViewById(R.id.img_foto_conversacion);

        Funciones.setFont(activity, txtNombre);
        txtNombre.setText(item.getNombre());
        // A null last message becomes an empty string, so a recycled row never keeps the text of
        // another conversation.
        txtUltimo.setText(item.getMsgUltimo() != null ? item.getMsgUltimo() : "");
        txtContador.setText(String.valueOf(item.getMsgSinLeer()));
        // With 3 unread the badge reads "3" and shows; with 0 it is GONE, taking no space in the
        // row.
        txtContador.setVisibility(item.getMsgSinLeer() > 0 ? View.VISIBLE : View.GONE);

        // Cancels the photo request left by this row's previous bind so a late answer cannot
        // overwrite the new photo.
        if (imgFoto.getTag() instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) imgFoto.getTag()).cancelRequest();
            imgFoto.setTag(null);
        }
        imgFoto.setImageResource(R.drawable.nofotousuario);
        // The returned ImageContainer is kept in the tag so the next bind of this view can cancel
        // it; a loader exception is only logged.
        try {
            imgFoto.setTag(ClassApplication.getInstance().getImageLoader().get(item.getFoto(),
                    ImageLoader.getImageListener(imgFoto, R.drawable.nofotousuario, R.drawable.nofotousuario)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
