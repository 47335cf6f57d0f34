/*
 * Adapts a mixed list for a grid: getView checks each element's runtime type and binds it with
 * data binding. It reuses the binding attached to convertView when there is one and inflates a new
 * layout otherwise. Each cell's highlight follows its isSelect flag, so toggling flags and
 * redrawing moves the lit cell around the grid.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.ZfbLotteryData
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.ItemNineLotteryGridBinding
import com.ralrolio.common_business.databinding.ItemNineLotteryZfbGridBinding

/**
 * The cells of a nine-grid lottery: the cash lottery's [LotteryData] or the Alipay lottery's
 * [ZfbLotteryData], each with its prize and lit while the draw passes over it.
 */
class LotteryAdapter(private val context: Context?, private val list: List<Any>) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Falls back to the parent's context when the adapter was given none.
        val inflater = LayoutInflater.from(context ?: parent.context)
        val item = list[position]
        if (item is ZfbLotteryData) {
            val binding = convertView?.let { DataBindingUtil.getBinding<ItemNineLotteryZfbGridBinding>(it) }
                ?: ItemNineLotteryZfbGridBinding.inflate(inflater, parent, false)
            // Null and "" both mark the start cell. For example, money "5" shows "5元" with the
            // cash icon, while null shows 抽奖 with the start icon.
            val start = item.money.isNullOrEmpty()
            binding.numTv.text = if (start) "抽奖" else item.money + "元"
            binding.centerIv.setImageResource(if (start) R.mipmap.icon_nine_lottery_start else R.mipmap.lottery_cell_cash)
            // INVISIBLE rather than GONE keeps the highlight's space in the layout, so the cell's
            // size stays the same whether or not it is lit.
            binding.itemContentBg.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
            return binding.root
        }
        // Every element that is not a ZfbLotteryData is cast here, so an element of any third type
        // throws ClassCastException.
        val cell = item as LotteryData
        val binding = convertView?.let { DataBindingUtil.getBinding<ItemNineLotteryGridBinding>(it) }
            ?: ItemNineLotteryGridBinding.inflate(inflater, parent, false)
        binding.numTv.text = cell.name
        // Type 0 shows the start icon, 1 gold and 2 cash. Any other value, negatives included,
        // falls to the gift icon.
        binding.centerIv.setImageResource(when (cell.type) {
            0 -> R.mipmap.icon_nine_lottery_start
            1 -> R.mipmap.lottery_cell_gold
            2 -> R.mipmap.lottery_cell_cash
            else -> R.mipmap.lottery_cell_gift
        })
        binding.itemContentBg.visibility = if (cell.isSelect) View.VISIBLE else View.INVISIBLE
        return binding.root
    }
}
