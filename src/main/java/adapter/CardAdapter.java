/*
 * Binds a list of guide titles into RecyclerView cards, each paired with the drawable at the same
 * index of a fixed table of ten images. A tap starts DetailsActivity with the tapped position as
 * an extra. The adapter keeps the caller's own title list, so that list's size sets the item
 * count, and changes to it show only after the caller notifies the adapter.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elravo.yyb.R;
import com.elravo.yyb.activity.DetailsActivity;

import java.util.ArrayList;

/**
 * The guide cards: position i shows title i with image card(i + 1), as DetailsActivity pairs them,
 * and a tap opens that guide.
 */
public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
    /**
     * Indexed directly by adapter position, so the title list must hold at most ten entries;
     * binding position ten or more would index past the end of this table.
     */
    public static final int[] CARD_IMAGES = {R.drawable.card1, R.drawable.card2, R.drawable.card3,
            R.drawable.card4, R.drawable.card5, R.drawable.card6, R.drawable.card7, R.drawable.card8,
            R.drawable.card9, R.drawable.card10};

    public final Context context;
    public final ArrayList<String> titles;

    public CardAdapter(Context context, ArrayList<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public final CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the card's layout params come from it.
        return new CardHolder(LayoutInflater.from(this.context).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public final void onBindViewHolder(CardHolder holder, int position) {
        holder.titleView.setText(this.titles.get(position));
        holder.imageView.setImageResource(CARD_IMAGES[position]);
        // A new listener is set on every bind and replaces the one from the holder's previous
        // position, so a recycled card always opens the position it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, DetailsActivity.class).putExtra("position", position));
            }
        });
    }

    @Override
    public final int getItemCount() {
        return this.titles.size();
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;

        public CardHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.card_iv);
            this.titleView = itemView.findViewById(R.id.card_title_tv);
        }
    }
}
