/*
 * Sorts an int array ascending in place by bubble sort.
 */
package com.dallera.laihuoleworker.bean;

//冒泡排序 升序
public class test {
    public void sort(int[] arr) {
        int temp;
        // Each pass moves the largest of the first i values to index i-1.
        for (int i = arr.length; i > 0; i--) {
            for (int j = 0; j < i - 1; j++) {
                if (arr[j + 1] < arr[j]) {
                    temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
            }
        }
    }
}
