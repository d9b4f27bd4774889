/*
 * List adapter that draws one numbered box per test question and colors it by answer state. Each
 * row's state lives in the rows array, and the selectRow index adds a highlight. Tests supplies
 * the activity, list and count to the constructor, then calls setIndex to record an answer.
 * setIndex redraws the list and scrolls to that row.
 */
package com.bridanor.englishtestslib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class AdapterTests extends BaseAdapter
{
    private Tests act;
    /**
     * This value is only set after the array is filled, so if construction fails, getCount reports
     * 0 rows.
     */
    public int rowCount = 0;
    /**
     * There is one state per position, and all start as None. setIndex may store a null value
     * here.
     */
    public TestsRow[] rows;
    public ListView list = null;
    /**
     * The value -1 means no row is selected. The highlight only shows on rows whose state is still
     * None.
     */
    public int selectRow = -1;

    public enum TestsRow
    {
        None,
        Yes,
        No
    }

    public AdapterTests(Tests activity, ListView list, int rowCount)
    {
        act = activity;
        this.list = list;
        try
        {
            // A negative rowCount throws here. The exception is logged under Mes006, rows stays
            // null and rowCount stays 0.
            rows = new TestsRow[rowCount];
            for (int i = 0; i < rows.length; i++)
            {
                rows[i] = TestsRow.None;
            }
            this.rowCount = rowCount;
        }
        catch (Exception ex)
        {
            Global.addError(Mes.Mes006, ex);
        }
    }

    @Override
    public int getCount()
    {
        return rowCount;
    }

    @Override
    public Object getItem(int position)
    {
        // The position is boxed as an Integer, so no separate item object exists.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        try
        {
            LayoutInflater inflater = act.getLayoutInflater();

            WordView viewItem;
            // A new row is inflated only when there is no view to recycle. Its child views are
            // cached in the tag so that reused rows skip findViewById.
            if (convertView == null)
            {
                viewItem = new WordView();
                convertView = inflater.inflate(R.layout.box_tests, null);

                viewItem.textName = convertView.findViewById(R.id.textName);
                viewItem.layoutView = convertView.findViewById(R.id.layoutView);

                convertView.setTag(viewItem);
            }
            else
            {
                viewItem = (WordView)convertView.getTag();
            }

            // A null state skips every update, so a recycled view keeps the number and background
            // of whatever row it last showed.
            if (rows[position] != null)
            {
                // Positions are zero-based, but the label is one-based: position 0 shows "1".
                viewItem.textName.setText(Integer.toString(position + 1));
                if (rows[position] == TestsRow.None)
                {
                    if (selectRow == position)
                    {
                        viewItem.layoutView.setBackgroundResource(R.drawable.parts_back_select);
                    }
                    else
                    {
                        viewItem.layoutView.setBackgroundResource(R.drawable.parts_back);
                    }
                }
                else if (rows[position] == TestsRow.Yes)
                {
                    viewItem.layoutView.setBackgroundResource(R.drawable.parts_back_true);
                }
                else if (rows[position] == TestsRow.No)
                {
                    viewItem.layoutView.setBackgroundResource(R.drawable.parts_back_false);
                }
            }
        }
        catch (Exception ex)
        {
            Global.addError(Mes.Mes007, ex);
        }
        return convertView;
    }

    public void setIndex(int index, TestsRow value)
    {
        try
        {
            // selectRow is updated before the array write. An out-of-range index therefore still
            // moves the highlight before the exception is logged under Mes012.
            selectRow = index;
            rows[index] = value;
            // This triggers getView again so the new color and highlight appear.
            notifyDataSetChanged();
            list.setSelection(index);
        }
        catch (Exception ex)
        {
            Global.addError(Mes.Mes012, ex);
        }
    }

    private class WordView
    {
        public LinearLayout layoutView;
        public TextView textName;
    }
}
