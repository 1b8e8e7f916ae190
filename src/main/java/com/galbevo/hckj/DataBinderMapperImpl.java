/*
 * Data-binding mapper for this module that binds no layouts of its own and relies on six
 * dependency mappers. collectDependencies lists the library and feature-module mappers that the
 * data-binding runtime also consults. The local layout lookup is empty, so getLayoutId yields 0
 * for every tag and both getDataBinder overloads return null. convertBrIdToString translates
 * binding variable ids 0 to 5 through InnerBrLookup.
 */
package com.galbevo.hckj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Has no entries, so get returns 0 for every layout id and the tag checks below are never
   * reached.
   */
  public static final SparseIntArray EMPTY_SPARSE_INT_ARRAY = new SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galbevo.card.DataBinderMapperImpl());
    result.add(new com.galbevo.helper.union.DataBinderMapperImpl());
    result.add(new com.galbevo.team.DataBinderMapperImpl());
    result.add(new com.galbevo.test.DataBinderMapperImpl());
    result.add(new com.iboxpay.openmerchantsdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With the empty array this condition is false, so the method returns null for any layout id.
    if (EMPTY_SPARSE_INT_ARRAY.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] would be read.
    if(view == null || view.length == 0) {
      return null;
    }
    if (EMPTY_SPARSE_INT_ARRAY.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both return 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 5 give null. Example: 4 gives viewModel, while 5 gives the separate
    // lower-case entry viewmodel.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "act");
      sKeys.put(2, "adapter");
      sKeys.put(3, "model");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "viewmodel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Empty map, so no tag resolves to a layout in this module.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}
  }
}
