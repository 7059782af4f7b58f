/*
 * Custom dislike dialog for express ads: it lists the ad's filter words and reports the chosen one
 * to a FilterWordListener. The constructor flattens the word tree into filterWords. onCreate binds
 * that list to the TTDislikeListView whose id getTTDislikeListViewIds reports, and a tap dismisses
 * the dialog before calling the listener. AdManager builds one of these per ad that has filter
 * words, and its listener clears the ad's container.
 */
package mobilephone.com.keyboard.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import jzfd.gqjiezds.kbdwry.R;

public class DislikeDialog extends TTDislikeDialogAbstract {

    // 过滤词监听接口，用于处理用户选择不喜欢的过滤词后的回调逻辑
    public interface FilterWordListener {
        // 当用户选择了一个过滤词后调用此方法，传入被选择的过滤词对象
        void onWordSelected(FilterWord word);
    }

    // 个性化设置监听接口
    public interface PersonalizationListener {}

    // 存储关于不喜欢广告的相关信息，包括过滤词和个性化提示等内容
    final DislikeInfo dislikeInfo;
    // 经过层级处理后的过滤词列表，用于在弹窗中展示给用户选择不喜欢的内容
    final List<FilterWord> filterWords;
    // 个性化提示对象
    final PersonalizationPrompt personalizationPrompt;
    /**
     * Stays null until setFilterWordListener is called; until then a tap only dismisses the
     * dialog.
     */
    private FilterWordListener filterWordListener;


    /**
     * 构造方法，初始化不喜欢对话框
     * 接收上下文环境和不喜欢广告信息对象作为参数，调用父类构造方法进行初始化，
     * 同时将DislikeInfo对象赋值给成员变量，并对其中的过滤词进行层级处理，
     * 扁平化为一个列表，方便后续使用，并获取个性化提示信息
     */
    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        // dislikeInfo must be non-null because it is dereferenced here; AdManager builds the
        // dialog only after checking it.
        super(context);
        this.dislikeInfo = dislikeInfo;
        // flattenFilterWords always returns a list, and an empty one for null input.
        filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }


    /**
     * 扁平化处理过滤词列表的递归方法
     * 参数为一个过滤词列表，若存在过滤词有子选项，则递归展开其子选项，
     * 将所有选项放入新列表
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        // 用于存储扁平化处理后的过滤词列表
        List<FilterWord> result = new ArrayList<>();

        // 遍历传入的过滤词列表
        if (filterWords != null) {
            // Example: [A, B with options B1 and B2] becomes [A, B1, B2]. At any depth, a word
            // with options is replaced by its options and is never listed itself.
            for (FilterWord filterWord : filterWords) {
                // 检查该过滤词是否有二级选项
                if (filterWord.hasSecondOptions()) {
                    // 有二级选项，递归扁平化其二级选项，并将结果添加到结果列表中
                    result.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    // 没有二级选项，直接将该过滤词添加到结果列表
                    result.add(filterWord);
                }
            }
        }

        return result;
    }

    /**
     * 设置过滤词监听器
     * 接收一个FilterWordListener对象作为参数，将其赋值给成员变量，
     * 以便在用户选择不喜欢的过滤词后进行相应处理
     */
    public void setFilterWordListener(FilterWordListener listener) {
        this.filterWordListener = listener;
    }

    // 设置个性化设置监听器，当前为空实现，不保存监听器
    public void setPersonalizationListener(PersonalizationListener listener) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    // 实现父类方法，返回布局显示的LayoutParams，此处返回null，使用默认设置
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    // 实现父类方法，返回TTDislikeListView的资源id数组，用于展示过滤词列表
    @Override
    public int[] getTTDislikeListViewIds() {
        // This id must match the ListView in dlg_dislike_custom that onCreate looks up.
        return new int[]{R.id.lv_dislike_custom};
    }

    // 弹窗创建时的回调，初始化ListView并设置适配器和点击事件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取过滤词列表ListView
        TTDislikeListView lv = (TTDislikeListView) findViewById(R.id.lv_dislike_custom);
        // 为ListView设置过滤词适配器
        lv.setAdapter(new FilterWordAdapter());
        // 为ListView设置条目点击事件监听器
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 关闭对话框
                dismiss();

                // The dialog is already dismissed at this point, whether or not a listener is set.
                if (filterWordListener != null) {
                    FilterWord word = null;
                    // A failed lookup or cast is swallowed, and the listener then receives null.
                    // AdManager's listeners ignore the argument and clear the container either
                    // way.
                    try {
                        // 获取用户选择的过滤词
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {}
                    // 传入用户选择的过滤词
                    filterWordListener.onWordSelected(word);
                }
            }
        });
    }

    // 过滤词适配器内部类，用于在ListView中展示过滤词列表
    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // 返回扁平化后过滤词列表的大小
            return filterWords == null ? 0 : filterWords.size();
        }

        /**
         * position comes from the ListView and stays below getCount, so get stays in range.
         */
        @Override
        public Object getItem(int position) {
            // 根据位置返回对应的过滤词对象
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // 返回每个项的id，此处返回位置索引
            return position;
        }

        /**
         * A new TextView is built for every row and convertView is never reused; the padding is 40
         * pixels on each side.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 获取对应位置的过滤词对象
            FilterWord item = (FilterWord) getItem(position);
            // 创建一个TextView用于展示过滤词名称
            TextView textView = new TextView(getContext());
            // 设置TextView的内边距
            textView.setPadding(40, 40, 40, 40);
            // 设置TextView的文本颜色为黑色
            textView.setTextColor(Color.BLACK);
            // 设置TextView的文本对齐方式为居中
            textView.setGravity(Gravity.CENTER);
            // 设置TextView展示的文本内容为过滤词名称
            textView.setText(item.getName());
            return textView;
        }
    }
}
